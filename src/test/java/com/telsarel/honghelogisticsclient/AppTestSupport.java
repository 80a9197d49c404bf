package com.telsarel.honghelogisticsclient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.DataApiServer;

/**
 * Runs the app against the DataApi stand-in on 127.0.0.1, started once and reset to its seed
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static DataApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = DataApiServer.start(0);
            System.setProperty("server.url", server.url());
            System.setProperty("repo.url", server.url());
        }
    }

    /**
     * Also re-enables ButterKnife's bound clicks: their debounce flag is static and a test that
     * ends right after a click would leave it off.
     */
    @Before
    public void resetServer() throws Exception {
        server.reset();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while answers come in from the server. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Stores a seeded account as signed in, as the sign-in screen does. */
    protected static void signIn(int id, String phone, String name) {
        UserEntity user = new UserEntity();
        user.setContact_ID(id);
        user.setContact_Phone(phone);
        user.setContact_Name(name);
        user.setPassWord("123456");
        user.setRememberPassword(true);
        UserService.addUser(user);
        PrefUtils.putInt("user_id", id);
    }

    /** Runs the body with the server down, then brings it back on the same port. */
    protected static void withServerDown(Callable<?> body) throws Exception {
        int port = serverPort();
        server.stop();
        try {
            body.call();
        } finally {
            server = DataApiServer.start(port);
        }
    }

    /** Runs the body while every request gets the one given answer, then brings the server back. */
    protected static void withServerAnswering(final int status, final String answer, final Callable<?> body) throws Exception {
        final int port = serverPort();
        withServerDown(() -> {
            HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            fixed.createContext("/", exchange -> {
                while (exchange.getRequestBody().read(new byte[8192]) >= 0) {
                }
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            fixed.start();
            try {
                return body.call();
            } finally {
                fixed.stop(0);
            }
        });
    }

    private static int serverPort() {
        String url = server.url();
        return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
    }

    protected static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pulls a list down to refresh: calls what its SwipeRefreshLayout calls when a pull ends (the
     * spinner's animation, which ends a pull, does not run here).
     */
    protected static SwipeRefreshLayout pullToRefresh(View list) throws Exception {
        SwipeRefreshLayout layout = find(list, SwipeRefreshLayout.class);
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout;
    }
}
