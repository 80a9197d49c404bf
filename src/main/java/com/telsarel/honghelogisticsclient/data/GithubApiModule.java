/*
 * Dagger module that assembles the network stack in order: an OkHttpClient with 30-second timeouts
 * and a URL-rewriting interceptor, a Retrofit instance built on that client, the GithubApiService
 * that this Retrofit creates, and the ApiManager that wraps the service. Each provider takes the
 * previous one's output as a parameter, so Dagger resolves them in that order.
 */
package com.telsarel.honghelogisticsclient.data;

import android.app.Application;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import com.telsarel.honghelogisticsclient.global.GlobalConstants;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

@Module
public class GithubApiModule {

    /**
     * None of these provider methods carries a scope annotation, so each injection request runs
     * them again and builds new objects.
     */
    @Provides
    public OkHttpClient provideOkHttpClient(){
        OkHttpClient okHttpClient = new OkHttpClient();
        // 30 * 1000 ms is 30,000 ms, so connect, read and write each time out after 30 seconds.
        okHttpClient.setConnectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.setWriteTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String url = request.urlString();
                // Only URLs that begin with REPO_ADDRESS are rewritten: the prefix is replaced by
                // REPO_URL and the rest is kept, so REPO_ADDRESS + "/a" becomes REPO_URL + "/a".
                // All other requests go out unchanged.
                if (url.startsWith(GlobalConstants.REPO_ADDRESS)) {
                    url = GlobalConstants.REPO_URL + url.substring(GlobalConstants.REPO_ADDRESS.length());
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        });
        return okHttpClient;
    }

    @Provides
    public Retrofit provideRetrofit(Application application,OkHttpClient okHttpClient){
        // The RxJava adapter lets service methods return Observable, and Gson turns JSON response
        // bodies into the declared types such as ReturnVo.
        return new Retrofit.Builder()
                .baseUrl(GlobalConstants.SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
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
