/*
 * Supplies Retrofit through the module's provideRetrofit, which needs an Application and an
 * OkHttpClient. Each get() first pulls both from their providers, Application first, then passes
 * them over. Its output type, Retrofit, is the input that the GitHub service factory takes.
 */
package com.telsarel.honghelogisticsclient.data;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class GithubApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final GithubApiModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GithubApiModule_ProvideRetrofitFactory(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on every call. Whether that builds new objects or returns shared
    // ones depends on how those providers are scoped.
    Retrofit provided = module.provideRetrofit(applicationProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GithubApiModule_ProvideRetrofitFactory(module, applicationProvider, okHttpClientProvider);
  }
}
