/*
 * Fills the injectable fields of the fragment. The base class's members are injected first through
 * the supertype injector, then apiService is taken from its provider. create builds the injector
 * from those two collaborators.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public MineFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Rejects a null fragment before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<MineFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new MineFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
