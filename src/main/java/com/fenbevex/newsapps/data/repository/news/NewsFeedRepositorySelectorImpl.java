/*
 * Maps a source name to the repository that serves its pages: seven feed repositories are held as
 * given, and the "weather" source gets a WeatherStoryRepository built on each call from the held
 * weather and location repositories.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherStoryRepository;

public class NewsFeedRepositorySelectorImpl implements NewsFeedRepositorySelector {
    private final NewsFeedRepository newsRepository;
    private final NewsFeedRepository videoRepository;
    private final NewsFeedRepository feedRepository;
    /**
     * Together with locationRepository, used only to build the repository for the "weather"
     * source.
     */
    private final WeatherFeedRepository weatherFeedRepository;
    private final NewsFeedRepository storySearchRepository;
    private final NewsFeedRepository videoSearchRepository;
    private final NewsFeedRepository deepLinkRepository;
    private final NewsFeedRepository bookmarksRepository;
    private final LocationRepository locationRepository;

    public NewsFeedRepositorySelectorImpl(NewsFeedRepository newsRepository,
                                          NewsFeedRepository videoRepository,
                                          NewsFeedRepository feedRepository,
                                          WeatherFeedRepository weatherFeedRepository,
                                          NewsFeedRepository storySearchRepository,
                                          NewsFeedRepository videoSearchRepository,
                                          NewsFeedRepository deepLinkRepository,
                                          NewsFeedRepository bookmarksRepository,
                                          LocationRepository locationRepository) {
        this.newsRepository = newsRepository;
        this.videoRepository = videoRepository;
        this.feedRepository = feedRepository;
        this.weatherFeedRepository = weatherFeedRepository;
        this.storySearchRepository = storySearchRepository;
        this.videoSearchRepository = videoSearchRepository;
        this.deepLinkRepository = deepLinkRepository;
        this.bookmarksRepository = bookmarksRepository;
        this.locationRepository = locationRepository;
    }

    /**
     * Unknown sources get the news repository.
     */
    @Override
    public NewsFeedRepository repositoryFor(String source) {
        // Matching is exact and case-sensitive, so "Video" falls to the default; a null source
        // throws NullPointerException, as a switch on a String dereferences it.
        switch (source) {
            case "video":
                return videoRepository;
            case "feed":
                return feedRepository;
            case "search":
            // Both search sources share one repository object, so paging or clearing under either
            // acts on the same instance.
            case "story_search":
                return storySearchRepository;
            case "video_search":
                return videoSearchRepository;
            case "deep_link":
                return deepLinkRepository;
            case "bookmarks":
                return bookmarksRepository;
            case "weather":
                // A new instance per call; it holds only the two repositories and keeps no pages,
                // so nothing is lost between instances.
                return new WeatherStoryRepository(weatherFeedRepository, locationRepository);
            default:
                // Also reached by "news".
                return newsRepository;
        }
    }
}
