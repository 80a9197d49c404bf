package com.telsarel.honghelogisticsclient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Runs the main looper until the condition holds, while answers come in from the server. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
