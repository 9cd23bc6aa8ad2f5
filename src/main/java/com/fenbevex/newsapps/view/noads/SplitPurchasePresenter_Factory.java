/*
 * Builds SplitPurchasePresenter instances for dependency injection from four providers. The
 * providers are stored at construction and read only in get. get asks each provider for its value
 * and passes the values to the presenter constructor in this order: analytics, purchase
 * configuration, product-list service, purchase repository. create is a static shorthand for the
 * constructor.
 */
package com.fenbevex.newsapps.view.noads;

import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ProductListService;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplitPurchasePresenter_Factory implements Factory<SplitPurchasePresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<InAppPurchase> inAppPurchaseProvider;

  private final Provider<ProductListService> productListServiceProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  public SplitPurchasePresenter_Factory(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<InAppPurchase> inAppPurchaseProvider,
      Provider<ProductListService> productListServiceProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.inAppPurchaseProvider = inAppPurchaseProvider;
    this.productListServiceProvider = productListServiceProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
  }

  @Override
  public SplitPurchasePresenter get() {
    // Each call builds a new presenter; whether its dependencies are shared depends on what the
    // providers return.
    return new SplitPurchasePresenter(
        analyticsServiceProvider.get(),
        inAppPurchaseProvider.get(),
        productListServiceProvider.get(),
        inAppPurchaseRepositoryProvider.get());
  }

  public static Factory<SplitPurchasePresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<InAppPurchase> inAppPurchaseProvider,
      Provider<ProductListService> productListServiceProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider) {
    return new SplitPurchasePresenter_Factory(
        analyticsServiceProvider,
        inAppPurchaseProvider,
        productListServiceProvider,
        inAppPurchaseRepositoryProvider);
  }
}
