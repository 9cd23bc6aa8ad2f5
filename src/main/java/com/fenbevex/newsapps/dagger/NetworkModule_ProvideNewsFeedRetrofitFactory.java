/*
 * Builds the shared Retrofit by taking a Gson from its provider and handing it to
 * NetworkModule.provideNewsFeedRetrofit, which adds the base URL's trailing slash when it is
 * missing.
 */
package com.fenbevex.newsapps.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNewsFeedRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideNewsFeedRetrofitFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The Gson is fetched on each get() before the module is called; a null Retrofit raises a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideNewsFeedRetrofit(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideNewsFeedRetrofitFactory(module, gsonProvider);
  }

  public static Retrofit proxyProvideNewsFeedRetrofit(NetworkModule instance,
      Gson gson) {
    return instance.provideNewsFeedRetrofit(gson);
  }
}
