/*
 * Wires the object graph that AppComponent declares. Builder collects the two modules, and the
 * private constructor calls initialize once. initialize builds a chain of providers running from
 * the Application through OkHttpClient, Retrofit and GithubApiService to ApiManager, then one
 * members injector per injectable screen, each chained to a base-class injector. Every inject
 * method only forwards its argument to the matching injector. All fields are assigned during
 * construction and only read afterwards.
 */
package com.telsarel.honghelogisticsclient.global;

import android.app.Application;

import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.GithubApiModule;
import com.telsarel.honghelogisticsclient.data.GithubApiModule_ProvideApiManagerFactory;
import com.telsarel.honghelogisticsclient.data.GithubApiModule_ProvideGitHubServiceFactory;
import com.telsarel.honghelogisticsclient.data.GithubApiModule_ProvideOkHttpClientFactory;
import com.telsarel.honghelogisticsclient.data.GithubApiModule_ProvideRetrofitFactory;
import com.telsarel.honghelogisticsclient.data.GithubApiService;
import com.telsarel.honghelogisticsclient.ui.activity.BaseActivity;
import com.telsarel.honghelogisticsclient.ui.activity.BaseActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.EvaluateActivity;
import com.telsarel.honghelogisticsclient.ui.activity.EvaluateActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.GuideActivity;
import com.telsarel.honghelogisticsclient.ui.activity.LoginActivity;
import com.telsarel.honghelogisticsclient.ui.activity.LoginActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.MainActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MainActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.MapActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MessageDetailsActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.OpinionActivity;
import com.telsarel.honghelogisticsclient.ui.activity.OpinionActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.SplashActivity;
import com.telsarel.honghelogisticsclient.ui.activity.SplashActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogisticsclient.ui.activity.TaskDetailsActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.TestActivity;
import com.telsarel.honghelogisticsclient.ui.activity.TestActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogisticsclient.ui.activity.UpdatePasswordActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.activity.WebViewActivity;
import com.telsarel.honghelogisticsclient.ui.activity.WebViewActivity_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.fragment.BaseFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.HomeFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.HomeFragment_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.fragment.MessageFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.MessageFragment_MembersInjector;
import com.telsarel.honghelogisticsclient.ui.fragment.MineFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.MineFragment_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * These binding providers are assigned in initialize in dependency order, and each later
   * provider holds references to the earlier ones it is built from.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<GithubApiService> provideGitHubServiceProvider;

  private Provider<ApiManager> provideApiManagerProvider;

  /**
   * Injects BaseActivity's own fields. Every activity injector below either wraps it or delegates
   * to it, so the base fields are filled for all activity types.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<GuideActivity> guideActivityMembersInjector;

  private MembersInjector<TaskDetailsActivity> taskDetailsActivityMembersInjector;

  private MembersInjector<MapActivity> mapActivityMembersInjector;

  private MembersInjector<OpinionActivity> opinionActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<MessageDetailsActivity> messageDetailsActivityMembersInjector;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private MembersInjector<EvaluateActivity> evaluateActivityMembersInjector;

  private MembersInjector<TestActivity> testActivityMembersInjector;

  private MembersInjector<UpdatePasswordActivity> updatePasswordActivityMembersInjector;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  /**
   * The constructor is private, so the only way in is Builder.build, which has already made sure
   * both modules are non-null. The assert is checked only when assertions are enabled. Without
   * them, a null builder fails in initialize at the first builder.appModule read with a
   * NullPointerException.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The order of these assignments matters because each create call receives the provider fields
    // assigned above it. For example, moving the Retrofit step above the OkHttpClient step would
    // pass it a null provider.
    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);
    this.provideOkHttpClientProvider =
        GithubApiModule_ProvideOkHttpClientFactory.create(builder.githubApiModule);
    // Retrofit depends on both the Application and OkHttpClient providers, and it in turn feeds
    // the service provider below.
    this.provideRetrofitProvider =
        GithubApiModule_ProvideRetrofitFactory.create(
            builder.githubApiModule, provideApplicationProvider, provideOkHttpClientProvider);
    this.provideGitHubServiceProvider =
        GithubApiModule_ProvideGitHubServiceFactory.create(
            builder.githubApiModule, provideRetrofitProvider);
    // Most injectors below request ApiManager, which is built from the Application and
    // GithubApiService providers.
    this.provideApiManagerProvider =
        GithubApiModule_ProvideApiManagerFactory.create(
            builder.githubApiModule, provideApplicationProvider, provideGitHubServiceProvider);
    // BaseActivity's parent injector does nothing, so injection through this chain starts at
    // BaseActivity's own fields.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), provideApiManagerProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(baseActivityMembersInjector, provideApiManagerProvider);
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    // GuideActivity gets no type-specific injector, so injecting it fills only the BaseActivity
    // fields. MapActivity below is handled the same way.
    this.guideActivityMembersInjector =
        MembersInjectors.<GuideActivity>delegatingTo(baseActivityMembersInjector);
    this.taskDetailsActivityMembersInjector =
        TaskDetailsActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    this.mapActivityMembersInjector =
        MembersInjectors.<MapActivity>delegatingTo(baseActivityMembersInjector);
    this.opinionActivityMembersInjector =
        OpinionActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    this.messageDetailsActivityMembersInjector =
        MessageDetailsActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    this.evaluateActivityMembersInjector =
        EvaluateActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    // TestActivity is the only activity given the GithubApiService provider directly instead of
    // ApiManager.
    this.testActivityMembersInjector =
        TestActivity_MembersInjector.create(
            baseActivityMembersInjector, provideGitHubServiceProvider);
    this.updatePasswordActivityMembersInjector =
        UpdatePasswordActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);
    // Each of the three fragment injectors has a BaseFragment parent injector that does nothing,
    // so nothing is injected at the BaseFragment level. Only each fragment's own members receive
    // values from the ApiManager provider.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), provideApiManagerProvider);
    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), provideApiManagerProvider);
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), provideApiManagerProvider);
  }

  /**
   * Each inject overload passes the instance to the injector that initialize built for its type.
   * Injection sets fields on the passed object and returns nothing.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GuideActivity activity) {
    guideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TaskDetailsActivity activity) {
    taskDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MapActivity activity) {
    mapActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OpinionActivity activity) {
    opinionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageDetailsActivity activity) {
    messageDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    webViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EvaluateActivity activity) {
    evaluateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TestActivity activity) {
    testActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpdatePasswordActivity activity) {
    updatePasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fragment injection follows the same forwarding pattern, using the injectors whose BaseFragment
   * parent injector does nothing.
   */
  @Override
  public void inject(HomeFragment activity) {
    homeFragmentMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageFragment activity) {
    messageFragmentMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MineFragment activity) {
    mineFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the two modules until the component is built. The builder is mutable, and build does not
   * reset it.
   */
  public static final class Builder {
    private GithubApiModule githubApiModule;
    private AppModule appModule;

    private Builder() {}

    /**
     * appModule has no default because AppModule's only constructor needs the application
     * instance. When GithubApiModule is unset, build creates one with its no-argument constructor.
     * That default is stored in the builder, so calling build twice gives two separate components,
     * each with its own provider chain, that share one GithubApiModule instance.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (githubApiModule == null) {
        this.githubApiModule = new GithubApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once, so a missing module shows up here rather than in build. Calling it
     * again replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Optional. A module passed here replaces the default that build would otherwise create.
     */
    public Builder githubApiModule(GithubApiModule githubApiModule) {
      if (githubApiModule == null) {
        throw new NullPointerException("githubApiModule");
      }
      this.githubApiModule = githubApiModule;
      return this;
    }
  }
}
