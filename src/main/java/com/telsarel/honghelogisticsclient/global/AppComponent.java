/*
 * Declares the dependency graph's entry point, built from AppModule and GithubApiModule. Each
 * inject overload fills the injectable fields of one activity or fragment type. DaggerAppComponent
 * implements it, so the two must list the same types.
 */
package com.telsarel.honghelogisticsclient.global;

import com.telsarel.honghelogisticsclient.data.GithubApiModule;
import com.telsarel.honghelogisticsclient.ui.activity.EvaluateActivity;
import com.telsarel.honghelogisticsclient.ui.activity.GuideActivity;
import com.telsarel.honghelogisticsclient.ui.activity.LoginActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MainActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MapActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogisticsclient.ui.activity.OpinionActivity;
import com.telsarel.honghelogisticsclient.ui.activity.SplashActivity;
import com.telsarel.honghelogisticsclient.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogisticsclient.ui.activity.TestActivity;
import com.telsarel.honghelogisticsclient.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogisticsclient.ui.activity.WebViewActivity;
import com.telsarel.honghelogisticsclient.ui.fragment.HomeFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.MessageFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.MineFragment;

import dagger.Component;

@Component(modules = { AppModule.class, GithubApiModule.class })
public interface AppComponent {

    // There is one overload per concrete screen class, and the declared type of the argument picks
    // the overload. A new screen therefore needs its own method here and a matching injector in
    // DaggerAppComponent.
    void inject(MainActivity activity);
    void inject(SplashActivity activity);
    void inject(GuideActivity activity);
    void inject(TaskDetailsActivity activity);
    void inject(MapActivity activity);
    void inject(OpinionActivity activity);
    void inject(LoginActivity activity);
    void inject(MessageDetailsActivity activity);
    void inject(WebViewActivity activity);
    void inject(EvaluateActivity activity);
    void inject(TestActivity activity);
    void inject(UpdatePasswordActivity activity);


    // Fragment types use the same inject name. DaggerAppComponent sends them to injectors whose
    // BaseFragment parent injector does nothing.
    void inject(HomeFragment activity);
    void inject(MessageFragment activity);
    void inject(MineFragment activity);
}
