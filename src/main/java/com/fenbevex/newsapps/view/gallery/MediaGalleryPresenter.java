/*
 * Logs the gallery screen by title and keeps only the gallery's child items that are photos with
 * an image URL.
 */
package com.fenbevex.newsapps.view.gallery;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the photos of a gallery story and logs the gallery screen.
 */
public class MediaGalleryPresenter {

    private final AnalyticsService analyticsService;

    public MediaGalleryPresenter(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    public List<NewsItem> photosForGallery(NewsItem gallery) {
        analyticsService.logScreen(gallery.getTitle());
        List<NewsItem> photos = new ArrayList<>();
        for (NewsItem item : gallery.getNewsItems()) {
            // The type check ignores case and tolerates null: a "PHOTO" item with a URL is kept,
            // while a "video", a null type or a photo without a URL is dropped.
            if ("photo".equalsIgnoreCase(item.getItemType()) && item.getImageUrl() != null) {
                photos.add(item);
            }
        }
        return photos;
    }
}
