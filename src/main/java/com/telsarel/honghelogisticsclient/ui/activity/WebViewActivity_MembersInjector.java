/*
 * Fills the injectable fields of a WebViewActivity for Dagger from the BaseActivity injector and
 * ApiManager provider given to the constructor or create.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public WebViewActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes before apiService is set from the provider. The asserts check the
    // arguments only when Java assertions are enabled, while a null instance throws every time.
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<WebViewActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new WebViewActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
