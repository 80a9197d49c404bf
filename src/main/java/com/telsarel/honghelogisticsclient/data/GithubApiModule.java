package com.telsarel.honghelogisticsclient.data;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import com.telsarel.honghelogisticsclient.global.GlobalConstants;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

@Module
public class GithubApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient(){
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.setWriteTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        return okHttpClient;
    }

    @Provides
    public Retrofit provideRetrofit(Application application,OkHttpClient okHttpClient){
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(GlobalConstants.SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    @Provides
    protected GithubApiService provideGitHubService(Retrofit retrofit){
        return retrofit.create(GithubApiService.class);
    }

    @Provides
    public ApiManager provideApiManager(Application application, GithubApiService githubApiService){
        return new ApiManager(githubApiService,application);
    }

}
