/*
 * Fills HomeFragment's @Inject fields. injectMembers first runs the BaseFragment injector, then
 * sets apiService from the provider on every call. A null fragment throws NullPointerException,
 * and the constructor's null checks run only when Java assertions are enabled. create is a factory
 * over the constructor.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public HomeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; whether it returns a shared instance depends on its
    // binding.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<HomeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
      return new HomeFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
