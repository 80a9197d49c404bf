/*
 * Calls two ApiManager methods directly against the test server and checks the parsed ReturnVo
 * answers. The ApiManager is built by hand from GithubApiModule's provider methods in dependency
 * order: OkHttpClient, then Retrofit, then service, then ApiManager. into stores each answer in an
 * AtomicReference, which the test thread polls through waitUntil.
 */
package com.telsarel.honghelogisticsclient.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telsarel.honghelogisticsclient.AppTestSupport;
import com.telsarel.honghelogisticsclient.data.entity.ArticleEntity;
import com.telsarel.honghelogisticsclient.data.entity.Banner;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The calls no screen makes yet: the banners and the articles. */
public class ApiManagerTest extends AppTestSupport {

    /**
     * Keeps the onNext value in an AtomicReference, so it is visible to the test thread even if
     * the callback runs on another thread; onError rethrows as an AssertionError.
     */
    private static <T> SimpleCallback<T> into(final AtomicReference<T> answer) {
        return new SimpleCallback<T>() {
            @Override
            public void onNext(T t) {
                answer.set(t);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void bannersAndArticlesComeFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GithubApiModule module = new GithubApiModule();
        // Each provider's result feeds the next, matching the order the module's methods need.
        ApiManager api = module.provideApiManager(app, module.provideGitHubService(module.provideRetrofit(app, module.provideOkHttpClient())));
        final AtomicReference<ReturnVo<List<Banner>>> banners = new AtomicReference<>();
        final AtomicReference<ReturnVo<List<ArticleEntity>>> articles = new AtomicReference<>();
        api.getBannerTest(into(banners));
        // The query text is passed as it stands; the answer comes from the server's seed, which
        // AppTestSupport resets before each test.
        api.getArticle_Model("{Date:\"1\"}", into(articles));
        // Both calls are asynchronous, so the test waits until both references are filled, idling
        // the main looper as it polls.
        waitUntil(() -> banners.get() != null && articles.get() != null);

        assertEquals("200", banners.get().getResult());
        assertEquals(2, banners.get().getData().size());
        assertEquals(1, banners.get().getData().get(0).getBgIndex());
        // The expected address is built from server.url(), so the check holds for whatever port
        // the server took at start.
        assertEquals(server.url() + "/Files/placeholder.png", banners.get().getData().get(0).getPicUrl());
        assertEquals(2, articles.get().getData().size());
    }
}
