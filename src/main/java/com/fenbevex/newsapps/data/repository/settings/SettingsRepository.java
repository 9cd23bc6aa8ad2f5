/*
 * Contract for the settings screen: loading and both change callbacks give a Response whose rows
 * come grouped into sections and also flattened into one list.
 */
package com.fenbevex.newsapps.data.repository.settings;

import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;

import io.reactivex.Single;

import java.util.List;

public interface SettingsRepository {
    void setHasPlayServices(boolean hasPlayServices);

    Single<Response> loadSettings();

    Single<Response> quietTimeValueChanged(boolean value);

    Single<Response> pushNotificationSettingChanged(boolean value);

    public interface Response {
        List<SettingsGroup> groups();

        List<SettingsItem> allItems();
    }
}
