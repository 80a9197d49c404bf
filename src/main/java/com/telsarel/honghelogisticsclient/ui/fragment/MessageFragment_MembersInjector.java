/*
 * Fills a MessageFragment's injected fields. It first runs the BaseFragment injector on the
 * instance, then sets apiService from the ApiManager provider. create is a factory taking the same
 * two dependencies. Both dependencies are null-checked only by Java asserts, which run only when
 * assertions are enabled.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public MessageFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so the BaseFragment fields are set before the fragment's
    // own field.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider anew; whether that gives a shared ApiManager depends on the
    // provider.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<MessageFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new MessageFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
