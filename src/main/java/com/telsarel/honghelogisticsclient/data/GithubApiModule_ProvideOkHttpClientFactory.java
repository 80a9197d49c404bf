/*
 * Supplies an OkHttpClient by calling the module's provideOkHttpClient on every get(), with no
 * caching of its own, and throws NullPointerException if the module returns null.
 */
package com.telsarel.honghelogisticsclient.data;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class GithubApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final GithubApiModule module;

  public GithubApiModule_ProvideOkHttpClientFactory(GithubApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that does the same as the constructor.
   */
  public static Factory<OkHttpClient> create(GithubApiModule module) {
    return new GithubApiModule_ProvideOkHttpClientFactory(module);
  }
}
