/*
 * Dagger factory that builds an ApiManager on demand by calling GithubApiModule.provideApiManager
 * with an Application and a GithubApiService taken from their providers.
 */
package com.telsarel.honghelogisticsclient.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GithubApiModule_ProvideApiManagerFactory implements Factory<ApiManager> {
  private final GithubApiModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<GithubApiService> githubApiServiceProvider;

  public GithubApiModule_ProvideApiManagerFactory(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<GithubApiService> githubApiServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert githubApiServiceProvider != null;
    this.githubApiServiceProvider = githubApiServiceProvider;
  }

  @Override
  public ApiManager get() {  
    // Both providers are queried on every call and nothing is cached, so each get() builds a new
    // ApiManager.
    ApiManager provided = module.provideApiManager(applicationProvider.get(), githubApiServiceProvider.get());
    // Enforces the non-null contract of the provider method by failing at once instead of handing
    // out null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiManager> create(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<GithubApiService> githubApiServiceProvider) {  
    return new GithubApiModule_ProvideApiManagerFactory(module, applicationProvider, githubApiServiceProvider);
  }
}
