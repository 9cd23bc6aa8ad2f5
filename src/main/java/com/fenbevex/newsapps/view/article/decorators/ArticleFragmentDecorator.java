package com.fenbevex.newsapps.view.article.decorators;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

/**
 * Adds extras, such as ads, to the page that shows a story.
 */
public interface ArticleFragmentDecorator {
    void decorateFragmentForItem(ArticleFragment storyFragment, NewsItem item);
}
