/*
 * Keeps a static handle to the running Application and builds the single AppComponent in onCreate,
 * so screens can reach it through getsInstance().getAppComponent(). Both stay null until onCreate
 * runs.
 */
package com.telsarel.honghelogisticsclient.global;

import android.app.Application;

/**
 * Builds the Dagger component once for the whole app.
 */
public class AppApplication extends Application {

    private static AppApplication sInstance;
    private AppComponent appComponent;

    public static AppApplication getsInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
