/*
 * Builds the PushSettingsRepository from SharedPreferences, a PushSegmentsService and an
 * OrganizationsRepository by calling
 * RepositoryModule.providesPushSettingsRepository$app_wftxRelease. The OrganizationsRepository
 * input has the type that the organizations factory in this package returns. The factory keeps
 * nothing between calls.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.PushSegmentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPushSettingsRepository$app_wftxReleaseFactory implements Factory<PushSettingsRepository> {
  private final RepositoryModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The service is resolved on each get(), so the repository receives whatever PushSegmentsService
   * instance the provider returns at that moment.
   */
  private final Provider<PushSegmentsService> serviceProvider;

  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  public RepositoryModule_ProvidesPushSettingsRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PushSegmentsService> serviceProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.serviceProvider = serviceProvider;
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
  }

  @Override
  public PushSettingsRepository get() {
    // Providers are asked once per get(), in the order preferences, service, organizations
    // repository. A null module result raises NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesPushSettingsRepository$app_wftxRelease(
                sharedPreferencesProvider.get(), 
                serviceProvider.get(), 
                organizationsRepositoryProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushSettingsRepository> create(RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PushSegmentsService> serviceProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    return new RepositoryModule_ProvidesPushSettingsRepository$app_wftxReleaseFactory(module, sharedPreferencesProvider, serviceProvider, organizationsRepositoryProvider);
  }
}
