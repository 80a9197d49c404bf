/*
 * Fills BaseActivity's injected field. injectMembers first runs the supertype injector, then sets
 * apiManager from its provider, so any superclass injection happens before this class's field. A
 * null instance is rejected with NullPointerException before anything else.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiManagerProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider call per injection. Whether each activity gets its own ApiManager depends on
    // the provider's scope.
    instance.apiManager = apiManagerProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiManagerProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, apiManagerProvider);
  }
}
