/*
 * Builds the one static Configuration the app reads. It parses the shipped JSON, lays each
 * top-level section of the saved remote copy over it, then binds the merged tree to Configuration
 * with Gson. initConfiguration must run before getConfiguration, which returns null until then.
 */
package com.fenbevex.newsapps;

import android.content.Context;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Holds the app's configuration: the one shipped with the app (res/raw/configuration.json), with
 * each section replaced by the copy RemoteConfigurationManager last saved, where there is one.
 */
public class NewsAppConfiguration {

    /**
     * Shared with RemoteConfigurationManager, which writes the saved copy under this file name and
     * key.
     */
    static final String REMOTE_PREFS = "remote_configuration";
    static final String REMOTE_CONFIGURATION = "configuration";

    public static Configuration configuration;

    public static void initConfiguration(Context context) {
        JsonObject json;
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.configuration), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            // An unreadable shipped file stops startup, since there would be nothing to bind.
            throw new IllegalStateException("The shipped configuration can't be read", e);
        }
        String saved = context.getSharedPreferences(REMOTE_PREFS, Context.MODE_PRIVATE).getString(REMOTE_CONFIGURATION, null);
        if (saved != null) {
            // A saved section replaces the shipped section of the same name whole, not field by
            // field. Shipped sections that the saved copy lacks stay as they are.
            for (Map.Entry<String, JsonElement> section : JsonParser.parseString(saved).getAsJsonObject().entrySet()) {
                json.add(section.getKey(), section.getValue());
            }
        }
        configuration = new Gson().fromJson(json, Configuration.class);
    }

    public static Configuration getConfiguration() {
        return configuration;
    }
}
