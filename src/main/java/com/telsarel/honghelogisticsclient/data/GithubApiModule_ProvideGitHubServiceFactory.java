/*
 * Supplies a GithubApiService to Dagger. Each get() takes a Retrofit from its provider and passes
 * it to the module's provideGitHubService. The module and the provider are fixed at construction
 * and reused on every call.
 */
package com.telsarel.honghelogisticsclient.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class GithubApiModule_ProvideGitHubServiceFactory implements Factory<GithubApiService> {
  private final GithubApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public GithubApiModule_ProvideGitHubServiceFactory(
      GithubApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GithubApiService get() {
    GithubApiService provided = module.provideGitHubService(retrofitProvider.get());
    // A null return breaks the non-@Nullable contract, so it fails here rather than reaching an
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GithubApiService> create(
      GithubApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GithubApiModule_ProvideGitHubServiceFactory(module, retrofitProvider);
  }
}
