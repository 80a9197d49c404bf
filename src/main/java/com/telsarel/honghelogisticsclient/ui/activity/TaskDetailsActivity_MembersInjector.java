/*
 * Fills TaskDetailsActivity's injected members. injectMembers first runs the BaseActivity injector
 * and then sets apiService from its provider. create builds the injector from those two
 * dependencies. The constructor asserts that both are non-null, a check that only runs when Java
 * assertions are enabled.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import com.telsarel.honghelogisticsclient.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailsActivity_MembersInjector implements MembersInjector<TaskDetailsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public TaskDetailsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(TaskDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether activities share one ApiManager depends
    // on the provider's scope.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<TaskDetailsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new TaskDetailsActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
