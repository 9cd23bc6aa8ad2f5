package com.fenbevex.newsapps.view.newstabs.news;

/**
 * Layout helpers for the news feed pages.
 */
public final class NewsTabUtils {

    /**
     * Narrowest column, in dp, before another column is added.
     */
    private static final int COLUMN_WIDTH_DP = 400;

    private NewsTabUtils() {
    }

    /**
     * One column per 400 dp of width, at least one: 600 gives 1, 960 gives 2, 1280 gives 3.
     */
    public static int columnCountForScreenWidth(int widthDp) {
        return Math.max(1, widthDp / COLUMN_WIDTH_DP);
    }
}
