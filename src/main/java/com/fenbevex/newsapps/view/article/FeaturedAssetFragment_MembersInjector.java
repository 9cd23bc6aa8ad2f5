/*
 * Fills the three injected fields of a FeaturedAssetFragment from Dagger providers. create builds
 * an injector that holds one provider per dependency. injectMembers asks each provider for a value
 * and hands it to the matching static setter, which assigns the fragment's field directly. The
 * static setters can also be called on their own to set a single field without going through any
 * provider.
 */
package com.fenbevex.newsapps.view.article;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A fragment, so no BaseActivity fields: the three lateinit properties are written directly.
 */
public final class FeaturedAssetFragment_MembersInjector implements MembersInjector<FeaturedAssetFragment> {
  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<ContinuousPlay> continuousPlayProvider;

  private final Provider<Configuration> configurationProvider;

  public FeaturedAssetFragment_MembersInjector(
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<ContinuousPlay> continuousPlayProvider,
      Provider<Configuration> configurationProvider) {
    this.adStateManagerProvider = adStateManagerProvider;
    this.continuousPlayProvider = continuousPlayProvider;
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<FeaturedAssetFragment> create(
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<ContinuousPlay> continuousPlayProvider,
      Provider<Configuration> configurationProvider) {
    return new FeaturedAssetFragment_MembersInjector(
        adStateManagerProvider,
        continuousPlayProvider,
        configurationProvider);
  }

  @Override
  public void injectMembers(FeaturedAssetFragment instance) {
    // get() runs on each provider every time injectMembers is called, in the order adStateManager,
    // continuousPlay, configuration, so whether two fragments share an instance depends on each
    // provider.
    injectAdStateManager(instance, adStateManagerProvider.get());
    injectContinuousPlay(instance, continuousPlayProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectAdStateManager(FeaturedAssetFragment instance, IAdStateManager adStateManager) {
    // The assignment compiles only because the fragment field is not private and this class sits
    // in the same package.
    instance.adStateManager = adStateManager;
  }

  public static void injectContinuousPlay(FeaturedAssetFragment instance, ContinuousPlay continuousPlay) {
    instance.continuousPlay = continuousPlay;
  }

  public static void injectConfiguration(FeaturedAssetFragment instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
