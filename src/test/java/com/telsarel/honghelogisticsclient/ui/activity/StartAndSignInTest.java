/*
 * Drives the app's launch flow and sign-in through Robolectric. The splash screen routes to the
 * guide on a first run, then to sign-in, then to the main screen as guide and sign-in state build
 * up. Sign-in is checked against the server's accounts for an empty field, a wrong password, a
 * stopped account and a success. Later tests sign in through the shared support class, then read
 * the main screen's task and message counts and the test screen's repository list, with the server
 * up and then down. Screens are built one at a time, and the next screen is read from the intent
 * each one starts rather than run.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.AppTestSupport;
import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartAndSignInTest extends AppTestSupport {

    @Test
    public void firstOpenShowsGuideThenSignIn() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing is stored yet in a fresh test, so the splash screen sends this first run to the
        // guide.
        assertEquals(GuideActivity.class, nextScreen(splash));

        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        View start = guide.findViewById(R.id.btn_guide_start);
        // The start button begins hidden and is clicked only after the pager has been moved to
        // index 2.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        start.performClick();
        assertEquals(LoginActivity.class, nextScreen(guide));
        // A new splash screen now skips the guide and goes to sign-in, so finishing the guide is
        // remembered while no user is signed in yet.
        assertEquals(LoginActivity.class, nextScreen(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void signInRefusesEmptyAndWrongThenOpensMain() throws Exception {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.et_login_phone);
        EditText password = (EditText) login.findViewById(R.id.et_login_password);
        View button = login.findViewById(R.id.btn_login);

        // With only the phone filled in, the empty-field toast is checked at once, while the
        // refusals below depend on the server and are awaited.
        phone.setText("13800000001");
        button.performClick();
        assertEquals("请输入手机号和密码!", ShadowToast.getTextOfLatestToast());

        password.setText("654321");
        button.performClick();
        waitUntil(() -> "用户密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // 123456 is the password account 101 signs in with below, yet account 103 gets the
        // stopped-account toast rather than the wrong-password one.
        phone.setText("13800000003");
        password.setText("123456");
        button.performClick();
        waitUntil(() -> "用户已停用".equals(ShadowToast.getTextOfLatestToast()));

        // Only the phone changes back; the password field still holds 123456 from the step above.
        phone.setText("13800000001");
        button.performClick();
        waitUntil(() -> login.isFinishing());
        assertEquals(MainActivity.class, nextScreen(login));
        // A successful sign-in stores the user id, 101 here; 0 is only the default that comes back
        // when nothing was stored.
        assertEquals(101, PrefUtils.getInt(GlobalConstants.USER_ID, 0));
        assertEquals("张伟", UserService.getUser().getContact_Name());

        // This test never went through the guide, so the flag is set by hand; with it and a
        // signed-in user, the splash screen goes to the main screen.
        PrefUtils.putBoolean(GlobalConstants.PREF_USER_GUIDE_SHOWED, true);
        assertEquals(MainActivity.class, nextScreen(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void mainShowsCountsAndRefreshesThemAfterAccountSwitch() throws Exception {
        // Account 101's counts are 3 tasks and 2 messages, awaited because they fill in after the
        // screen is up.
        signIn(101, "13800000001", "张伟");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final TextView tasks = (TextView) main.findViewById(R.id.tv_main_task_count);
        final TextView messages = (TextView) main.findViewById(R.id.tv_main_message_count);
        waitUntil(() -> "3".equals(tasks.getText().toString()) && "2".equals(messages.getText().toString()));

        // After switching to account 102, the finishTag event with newcount is posted so the main
        // screen reloads its counts, 1 and 1 for that account.
        signIn(102, "13800000002", "李娜");
        RxBus.get().post("finishTag", "newcount");
        waitUntil(() -> "1".equals(tasks.getText().toString()) && "1".equals(messages.getText().toString()));
        assertTrue(main.getSupportFragmentManager().getFragments().size() >= 1);
    }

    @Test
    public void testScreenShowsTheUsersRepos() throws Exception {
        TestActivity test = Robolectric.setupActivity(TestActivity.class);
        final View bar = test.findViewById(R.id.pbLoading);
        // The loading bar hiding marks the end of the request.
        waitUntil(() -> bar.getVisibility() == View.GONE);
        RecyclerView list = (RecyclerView) test.findViewById(R.id.repos_rv_list);
        // A RecyclerView adds its row views only during layout, so it is measured and laid out by
        // hand at 480 by 800 before its children are counted.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("order-tracker", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("route-planner", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void testScreenHidesItsBarAndShowsANetworkErrorWhenTheServerIsDown() throws Exception {
        // The block returns null because the helper takes a callback that yields a value; with the
        // server down, the bar must still hide and the network-error toast must show.
        withServerDown(() -> {
            View down = Robolectric.setupActivity(TestActivity.class).findViewById(R.id.pbLoading);
            waitUntil(() -> down.getVisibility() == View.GONE);
            assertEquals("网络连接失败,请稍后重试!", ShadowToast.getTextOfLatestToast());
            return null;
        });
    }
}
