/*
 * Binds the autoplay and text-size settings for the Dagger graph. Both methods are @Singleton, so
 * within one component all injection points share one instance of each. Both settings objects are
 * built from the same injected SharedPreferences.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.configuration.Autoplay;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SettingsModule {

    /**
     * The settings are also what AutoplaySettings.get() returns to code outside the graph.
     */
    @Provides
    @Singleton
    AutoplaySettings providesAutoplaySettings(Context context, Autoplay autoplay, SharedPreferences sharedPreferences) {
        return AutoplaySettings.init(context, autoplay, sharedPreferences);
    }

    /**
     * Needs only the preferences. The autoplay settings also need a Context and the Autoplay
     * configuration.
     */
    @Provides
    @Singleton
    TextSizeSettings providesTextSizeSettings(SharedPreferences sharedPreferences) {
        return new TextSizeSettings(sharedPreferences);
    }
}
