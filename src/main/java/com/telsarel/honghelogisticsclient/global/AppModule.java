/*
 * Supplies the running application object to the dependency graph: the constructor keeps it, and
 * provideApplication returns that same instance on every request.
 */
package com.telsarel.honghelogisticsclient.global;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Application application;

    public AppModule(AppApplication application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }


}
