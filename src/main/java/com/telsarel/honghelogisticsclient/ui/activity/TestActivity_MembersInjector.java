/*
 * Fills the injectable fields of a TestActivity for Dagger. It keeps a BaseActivity injector and a
 * GithubApiService provider, and create is a static factory for it.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import com.telsarel.honghelogisticsclient.data.GithubApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GithubApiService> githubApiServiceProvider;

  public TestActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GithubApiService> githubApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert githubApiServiceProvider != null;
    this.githubApiServiceProvider = githubApiServiceProvider;
  }

  @Override
  public void injectMembers(TestActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before githubApiService is taken from the provider. The
    // constructor asserts reject null arguments only when Java assertions are enabled, but a null
    // instance throws here every time.
    supertypeInjector.injectMembers(instance);
    instance.githubApiService = githubApiServiceProvider.get();
  }

  public static MembersInjector<TestActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GithubApiService> githubApiServiceProvider) {
    return new TestActivity_MembersInjector(supertypeInjector, githubApiServiceProvider);
  }
}
