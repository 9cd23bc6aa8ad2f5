/*
 * Shows one story in the article pager. It takes its NewsItem from its arguments and reads text
 * size, the ad decorator, Outbrain settings and subscriber state from the host
 * ArticleListActivity2's presenter. It also passes page visibility on to the FeaturedAssetFragment
 * in its child container, which only receives it once that child is resumed.
 */
package com.fenbevex.newsapps.view.article;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.outbrain.OutbrainRecyclerView;

import org.parceler.Parcels;

/**
 * One story: its featured asset, headline, byline and body, the decorations of the story ad
 * decorator and Outbrain recommendations. Stories with several photos offer the gallery.
 */
public class ArticleFragment extends Fragment {

    private static final String ARTICLE_ITEM = "article_item";

    @BindView(R.id.article_headline)
    TextView headlineText;
    @BindView(R.id.article_byline)
    TextView bylineText;
    @BindView(R.id.article_body)
    TextView bodyText;
    @BindView(R.id.gallery_button)
    Button galleryButton;
    @BindView(R.id.outbrain_recycler)
    OutbrainRecyclerView outbrainRecyclerView;

    private NewsItem item;
    private Unbinder unbinder;
    private boolean visible;

    public static ArticleFragment createArticleFragment(NewsItem item) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        // The item travels in the arguments, so a recreated fragment finds it again in onCreate.
        args.putParcelable(ARTICLE_ITEM, Parcels.wrap(item));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = Parcels.unwrap(getArguments().getParcelable(ARTICLE_ITEM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This assumes the host is ArticleListActivity2; any other host fails this cast.
        ArticleListPresenter2 presenter = ((ArticleListActivity2) getActivity()).articleListPresenter;

        headlineText.setText(item.getTitle());
        bylineText.setText(item.getByline());
        // A null body is shown as empty text.
        bodyText.setText(Html.fromHtml(item.getBody() != null ? item.getBody() : ""));
        setTextSize(presenter.getTextSize());
        // The gallery needs more than one photo. Child assets of type "photo", in any case, are
        // counted, and with zero or one the button is hidden.
        int photos = 0;
        for (NewsItem asset : item.getNewsItems()) {
            if ("photo".equalsIgnoreCase(asset.getItemType())) {
                photos++;
            }
        }
        galleryButton.setVisibility(photos > 1 ? View.VISIBLE : View.GONE);

        // A recreated page gets its featured asset back from the child fragment manager.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.featured_asset_fragment_container, FeaturedAssetFragment.Companion.createFeaturedAssetFragment(item))
                    .commit();
        }
        if (item.getLink() != null) {
            // Recommendations load only when the story has a link, which is passed along as the
            // page they relate to.
            outbrainRecyclerView.loadRecommendations(presenter.isPremiumSubscriber(), presenter.getOutbrain(), item.getLink());
        }
        presenter.getStoryAdDecorator().decorateFragmentForItem(this, item);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The featured asset resumes after this page, so it hears about visibility once it has.
        getView().post(this::updateFeaturedAsset);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Outbrain loading is cancelled before unbinding, while the field still points at the
        // view.
        outbrainRecyclerView.cancel();
        unbinder.unbind();
    }

    public void becameVisible(boolean visible) {
        // The flag is stored so that the posted call from onResume can deliver it when the child
        // was not ready yet.
        this.visible = visible;
        updateFeaturedAsset();
    }

    private void updateFeaturedAsset() {
        // The pager can report visibility before this page is added or before its child has
        // resumed. In that case nothing is sent now, and the posted call from onResume later
        // delivers the stored flag.
        Fragment fragment = isAdded() ? getChildFragmentManager().findFragmentById(R.id.featured_asset_fragment_container) : null;
        if (fragment instanceof FeaturedAssetFragment && fragment.isResumed()) {
            ((FeaturedAssetFragment) fragment).becameVisible(visible);
        }
    }

    public void setTextSize(int textSize) {
        // bodyText is null before onCreateView and after unbind. A size change in that window is
        // only picked up from the presenter the next time onCreateView runs.
        if (bodyText != null) {
            // TextView.setTextSize(float) takes sp.
            bodyText.setTextSize(textSize);
        }
    }

    @OnClick(R.id.gallery_button)
    public void galleryClicked() {
        startActivity(MediaGalleryActivity.galleryIntentForItem(getContext(), item));
    }
}
