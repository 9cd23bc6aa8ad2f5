/*
 * Supplies a function that maps a list of NewsFeed to another list of NewsFeed. On each get() the
 * object resolves a ShowRatingsCardFunction and a RemoveAdsFunction and passes both to
 * providesCompositeFunction$app_wftxRelease on the module. How the two are combined, and in which
 * order they run, is decided by that module method. A null result is rejected.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Provider;

/**
 * Bound as the generic RxJava Function type, so consumers depend on the list-to-list signature
 * rather than on either concrete function class.
 */
public final class RepositoryModule_ProvidesCompositeFunction$app_wftxReleaseFactory implements Factory<Function<List<NewsFeed>, List<NewsFeed>>> {
  private final RepositoryModule module;

  private final Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider;

  private final Provider<RemoveAdsFunction> removeAdsFunctionProvider;

  public RepositoryModule_ProvidesCompositeFunction$app_wftxReleaseFactory(
      RepositoryModule module,
      Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    this.module = module;
    this.showRatingsCardFunctionProvider = showRatingsCardFunctionProvider;
    this.removeAdsFunctionProvider = removeAdsFunctionProvider;
  }

  @Override
  public Function<List<NewsFeed>, List<NewsFeed>> get() {
    // Resolves the ratings-card function before the remove-ads function. A null from the module
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
            module.providesCompositeFunction$app_wftxRelease(
                showRatingsCardFunctionProvider.get(), 
                removeAdsFunctionProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Function<List<NewsFeed>, List<NewsFeed>>> create(
      RepositoryModule module,
      Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    return new RepositoryModule_ProvidesCompositeFunction$app_wftxReleaseFactory(module, showRatingsCardFunctionProvider, removeAdsFunctionProvider);
  }
}
