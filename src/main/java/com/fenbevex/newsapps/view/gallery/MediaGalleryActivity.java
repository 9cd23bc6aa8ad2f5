/*
 * Shows a gallery story's photos in a pager, one page each with its caption and image. The story
 * comes in the intent as a Parceler-wrapped NewsItem. onCreate unwraps it, asks the presenter for
 * the photos, which also logs the screen, and builds the pager in code.
 */
package com.fenbevex.newsapps.view.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.base.BaseActivity;

import org.parceler.Parcels;

import java.util.List;

import javax.inject.Inject;

/**
 * The photos of a gallery story, one a page, each with its caption.
 */
public class MediaGalleryActivity extends BaseActivity {

    private static final String GALLERY_ITEM = "gallery_item";

    @Inject
    MediaGalleryPresenter mediaGalleryPresenter;

    public static Intent galleryIntentForItem(Context context, NewsItem gallery) {
        Intent intent = new Intent(context, MediaGalleryActivity.class);
        // Parcels.wrap makes the NewsItem Parcelable so it can travel as an extra; onCreate
        // unwraps it with Parcels.unwrap.
        intent.putExtra(GALLERY_ITEM, Parcels.wrap(gallery));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsItem gallery = Parcels.unwrap(getIntent().getParcelableExtra(GALLERY_ITEM));
        // Runs on every creation, including recreation, so the screen is logged each time.
        List<NewsItem> photos = mediaGalleryPresenter.photosForGallery(gallery);
        ViewPager viewPager = new ViewPager(this);
        // A pager made in code has no id; giving it one lets Android save and restore its state.
        viewPager.setId(R.id.gallery_pager);
        setContentView(viewPager);
        setTitle(gallery.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty photo list gives a pager with no pages.
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so the key and the view are the
                // same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NewsItem photo = photos.get(position);
                // attachToRoot is false because the page is added to the container a few lines
                // below.
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gallery_page, container, false);
                ((TextView) page.findViewById(R.id.gallery_caption)).setText(photo.getTitle());
                ImageView imageView = page.findViewById(R.id.gallery_image);
                Glide.with(imageView).load(photo.getImageUrl()).into(imageView);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }
}
