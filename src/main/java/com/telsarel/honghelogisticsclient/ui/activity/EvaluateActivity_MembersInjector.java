/*
 * Fills EvaluateActivity's injected fields in two steps: the supertype injector first populates
 * BaseActivity's members, then apiService is taken from its provider. create is the static factory
 * for this injector.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateActivity_MembersInjector implements MembersInjector<EvaluateActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public EvaluateActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    // These asserts check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(EvaluateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's members are injected before the subclass's own field.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether activities share one ApiManager depends on
    // the provider.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<EvaluateActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new EvaluateActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
