/*
 * Updates the configurations and answers the result in one Single.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.ConfigurationUpdateResult;

import io.reactivex.Single;

public interface ConfigUpdateService {
    Single<ConfigurationUpdateResult> updateConfigs();
}
