/*
 * Chooses the first real screen and leaves: setCreateView reads two saved preferences, starts one
 * of three activities and finishes itself.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;

import javax.inject.Inject;

/**
 * 启动页: the guide on first open, then the main screen for a signed-in customer, else sign-in.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    ApiManager apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        Class<?> next;
        // Order matters here. The guide check wins even when a user id is saved. Only after the
        // guide has been marked shown does the saved id choose between main and sign-in, with 0 as
        // the default when no id is stored.
        if (!PrefUtils.getBoolean(GlobalConstants.PREF_USER_GUIDE_SHOWED, false)) {
            next = GuideActivity.class;
        } else if (PrefUtils.getInt(GlobalConstants.USER_ID, 0) != 0) {
            next = MainActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        // Finishing takes this screen off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
