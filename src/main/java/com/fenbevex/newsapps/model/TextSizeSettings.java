/*
 * Stores the story body text size as an int in the given preferences, and reads back 17 until a
 * size has been saved.
 */
package com.fenbevex.newsapps.model;

import android.content.SharedPreferences;

/**
 * The text size, in sp, the user chose for story bodies.
 */
public class TextSizeSettings {

    public static final int DEFAULT_TEXT_SIZE = 17;
    private static final String TEXT_SIZE = "article_text_size";

    private final SharedPreferences sharedPreferences;

    public TextSizeSettings(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public int getTextSize() {
        return sharedPreferences.getInt(TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        // apply() writes to disk in the background, but a following getTextSize() already returns
        // the new value.
        sharedPreferences.edit().putInt(TEXT_SIZE, textSize).apply();
    }
}
