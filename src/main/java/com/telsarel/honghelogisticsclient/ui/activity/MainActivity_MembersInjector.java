/*
 * Fills a MainActivity's injected fields. injectMembers hands the instance to the BaseActivity
 * injector for the inherited fields, then sets apiService from the ApiManager provider. Both
 * injectors are given once, through create or the constructor, and kept, so every injection calls
 * the provider again.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null argument is
    // stored and shows up later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
