package com.fenbevex.newsapps.data.repository.news;

/**
 * Finds the feed repository that loaded a source's pages ("news", "video", "feed", "search",
 * "story_search", "video_search", "deep_link", "bookmarks").
 */
public interface NewsFeedRepositorySelector {
    NewsFeedRepository repositoryFor(String source);
}
