/*
 * Drives the account page of the main screen through Robolectric against the test server. It
 * covers the profile header, switching, deleting and adding saved accounts, changing the password,
 * sending feedback, the web pages, the update check, clearing the cache and changing the avatar.
 * It also checks how several of these report an unreachable server. Tests sign in one or more
 * accounts first, then openMine builds the main screen and clicks its account tab. openAccounts,
 * open, click and press then act on rows, dialogs and the screens the page starts, running queued
 * looper work after each click. Screens the page starts are built from the intent it fired, so
 * they get the extras the app sends.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import com.lidong.photopicker.PhotoPickerActivity;
import com.telsarel.honghelogisticsclient.AppTestSupport;
import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.ui.activity.LoginActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MainActivity;
import com.telsarel.honghelogisticsclient.ui.activity.OpinionActivity;
import com.telsarel.honghelogisticsclient.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogisticsclient.ui.activity.WebViewActivity;
import com.telsarel.honghelogisticsclient.ui.activity.clipphoto.MyHeadPhotosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Scanner;


public class MineFragmentTest extends AppTestSupport {

    /**
     * Bytes written as the photo file the picker lists, which the avatar test then uploads.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOQ63gKAAJTAYzS8q3uAAAAAElFTkSuQmCC");

    /**
     * Toast text expected whenever a request cannot reach the server.
     */
    private static final String NET_ERROR = "网络连接失败,请稍后重试!";

    /**
     * The controller is kept so the avatar test can pause and resume the main screen and make it
     * reload.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Builds a fresh main screen on each call, so a test can reopen it after signing in again, and
     * switches to the account tab.
     */
    private void openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main, R.id.tv_main_mine);
    }

    /**
     * Reads a text view anywhere in the main screen, including those on the account tab.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a row of the page and returns the screen it opens, started as the app would. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        click(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent must target the expected screen before that screen is built from it,
        // so a wrong target fails here rather than later.
        assertEquals(screen, shadowOf(intent).getIntentClass());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private RecyclerView openAccounts() {
        // Each call clicks the account header again and reads the newest dialog, so its rows
        // reflect any deletion made since the last call.
        click(main, R.id.ll_user_layout);
        return (RecyclerView) dialog().findViewById(R.id.rv_mine_update_user);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted to the main looper before the caller checks the result.
        idle();
    }

    /** Dialog buttons hand their click to the main looper. */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void profileShowsAccountVersionAndAvatar() throws Exception {
        signIn(102, "13800000002", "李娜");
        UserEntity user = UserService.getUser();
        // The avatar points at a file on the test server and is saved again before the page opens,
        // so the page loads it.
        user.setAvatar(server.url() + "/Files/placeholder.png");
        UserService.addUser(user);
        openMine();
        assertEquals("李娜", text(R.id.tv_mine_username));
        assertEquals("13800000002", text(R.id.tv_mine_usernumber));
        assertEquals("1.0", text(R.id.tv_mine_version_updpate));
        ImageView icon = (ImageView) main.findViewById(R.id.iv_mine_icon);
        // The icon only becomes a rounded bitmap once the image has been fetched, so the check is
        // awaited.
        waitUntil(() -> icon.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void accountRowSwitchesAccountAndRefreshesCounts() throws Exception {
        // Accounts are listed newest sign-in first, so after these three sign-ins row 0 is 101,
        // row 1 is 102 and row 2 is 103.
        signIn(103, "13800000003", "王强");
        signIn(102, "13800000002", "李娜");
        signIn(101, "13800000001", "张伟");
        openMine();
        TextView tasks = (TextView) main.findViewById(R.id.tv_main_task_count);
        waitUntil(() -> "3".equals(tasks.getText().toString()));

        RecyclerView rows = openAccounts();
        assertEquals(4, rows.getChildCount()); // three accounts and the add/log-out row
        // Row 2 is the stopped account 103: the server refuses it, and the page keeps showing the
        // current user.
        rows.getChildAt(2).performClick();
        waitUntil(() -> "用户已停用".equals(toast()));
        assertEquals("张伟", text(R.id.tv_mine_username));

        // Row 1 switches to 102, which updates the header and then the task count, from 3 for 101
        // to 1 for 102.
        openAccounts().getChildAt(1).performClick();
        waitUntil(() -> "李娜".equals(text(R.id.tv_mine_username)));
        assertEquals("13800000002", text(R.id.tv_mine_usernumber));
        waitUntil(() -> "1".equals(tasks.getText().toString()));
    }

    @Test
    public void longPressDeletesSavedAccountAndTheOneInUseSignsOut() {
        signIn(102, "13800000002", "李娜");
        signIn(101, "13800000001", "张伟");
        openMine();
        // Long-pressing row 1 asks to delete account 102 by its phone number; confirming leaves
        // one account plus the action row.
        openAccounts().getChildAt(1).performLongClick();
        assertEquals("确认删除帐号:13800000002", shadowOf(dialog()).getTitle());
        press(BUTTON_POSITIVE);
        assertEquals(2, openAccounts().getChildCount());

        // Deleting the account in use, row 0, signs out: the main screen finishes, sign-in opens
        // and no current user is left.
        openAccounts().getChildAt(0).performLongClick();
        press(BUTTON_POSITIVE);
        assertEquals(LoginActivity.class, nextScreen(main));
        assertTrue(main.isFinishing());
        assertNull(UserService.getUser());
    }

    @Test
    public void deletingWithNoSavedAccountsLeavesNoneSaved() {
        // With nobody signed in, deleting by phone and then by id is allowed and leaves the store
        // empty.
        UserService.deleteUser("13800000001");
        UserService.deleteUserId(101);
        assertTrue(UserService.getUserEntityList().isEmpty());
    }

    @Test
    public void logOutRemovesTheAccountAndAddAccountKeepsIt() throws Exception {
        signIn(102, "13800000002", "李娜");
        signIn(101, "13800000001", "张伟");
        openMine();
        // Row 2 is the action row after the two accounts; its log-out link finishes the main
        // screen and removes the current account.
        openAccounts().getChildAt(2).findViewById(R.id.tv_out_login).performClick();
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Sign-in then lists the one remaining account and fills in its phone, and the login click
        // succeeds without any typing.
        assertEquals(1, ((LinearLayout) login.findViewById(R.id.ll_login_accounts)).getChildCount());
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);

        // The fresh main screen now shows account 102; in its dialog the action row is row 1, and
        // adding an account opens sign-in without removing the saved one.
        openMine();
        assertEquals("李娜", text(R.id.tv_mine_username));
        openAccounts().getChildAt(1).findViewById(R.id.tv_add_user).performClick();
        assertEquals(LoginActivity.class, nextScreen(main));
        assertEquals(1, UserService.getUserEntityList().size());
    }

    @Test
    public void changedPasswordSignsInAndOldOneNoLonger() throws Exception {
        signIn(101, "13800000001", "张伟");
        openMine();
        UpdatePasswordActivity update = open(R.id.tv_mine_update_password, UpdatePasswordActivity.class);
        // Submitting with nothing typed is refused with the new-password prompt; confirmation text
        // that differs is then refused as a mismatch.
        click(update, R.id.btn_changePass);
        assertEquals("请输入新密码!", toast());
        type(update, R.id.et_new_password, "654321");
        type(update, R.id.et_confirm_password, "654320");
        Thread.sleep(1000); // the button ignores a second click within a second
        click(update, R.id.btn_changePass);
        assertEquals("两次输入的密码不一致!", toast());
        type(update, R.id.et_confirm_password, "654321");
        Thread.sleep(1000);
        click(update, R.id.btn_changePass);
        // A matching pair is sent; the screen finishes and shows the success toast.
        waitUntil(update::isFinishing);
        assertEquals("密码修改成功!", toast());

        // The sign-in screen comes up with the new password filled in; the old password is now
        // refused and the new one accepted.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("654321", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        waitUntil(() -> "用户密码错误".equals(toast()));
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        signIn(101, "13800000001", "张伟");
        openMine();
        OpinionActivity opinion = open(R.id.tv_mine_opinion, OpinionActivity.class);
        // Empty feedback is refused without a request; filled-in feedback is sent, and the screen
        // closes on success.
        click(opinion, R.id.tv_opinion_commit);
        assertEquals("请输入意见或建议!", toast());
        type(opinion, R.id.et_opinion_content, "希望增加到货短信提醒");
        click(opinion, R.id.tv_opinion_commit);
        waitUntil(opinion::isFinishing);
        assertEquals("提交成功!", toast());
    }

    @Test
    public void aboutContactAndAgreementShowTheServersPages() throws Exception {
        signIn(101, "13800000001", "张伟");
        openMine();
        // The three rows and their expected titles are paired by index.
        int[] rows = {R.id.tv_mine_bouta_us, R.id.tv_mine_contact_us, R.id.tv_mine_agreement};
        String[] titles = {"关于我们", "联系我们", "用户协议"};
        for (int i = 0; i < rows.length; i++) {
            WebViewActivity web = open(rows[i], WebViewActivity.class);
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_bar_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl();
            // Each page is loaded from the server's Pages path.
            assertTrue(url.startsWith(GlobalConstants.SERVER_URL + "/Pages/"));
            // The page is also fetched directly; the \A delimiter makes Scanner return the whole
            // body as one token, which must hold the title as an h3 heading.
            try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
                assertTrue(page.useDelimiter("\\A").next().contains("<h3>" + titles[i] + "</h3>"));
            }
        }
    }

    @Test
    public void updateCheckOffersNewerVersionElseSaysUpToDate() throws Exception {
        signIn(101, "13800000001", "张伟");
        openMine();
        click(main, R.id.ll_mine_version_updpate);
        // The server offers version 2.0, so a dialog with its version, time and platform text
        // appears; accepting it opens the apk link for viewing.
        waitUntil(() -> "发现新版本".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        String message = shadowOf(dialog()).getMessage().toString();
        assertTrue(message, message.contains("2.0") && message.contains("2024-06-01 10:00:00") && message.contains("安卓"));
        press(BUTTON_POSITIVE);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "/Files/app-2.0.apk", download.getDataString());

        // Raising the installed versionCode to 2 makes the same offer no longer newer, so the page
        // reports that it is up to date.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        click(main, R.id.ll_mine_version_updpate);
        waitUntil(() -> "当前应用已经是最新版本!".equals(toast()));

        // With the server answering only a 209 result, the check must end with no dialog left
        // showing.
        withServerAnswering(200, "{\"Result\":\"209\"}", () -> {  // no version on record
            click(main, R.id.ll_mine_version_updpate);
            waitUntil(() -> !dialog().isShowing());
            return null;
        });
    }

    @Test
    public void clearCacheAsksThenEmptiesCacheAndUpdatesSize() throws Exception {
        // 2048 bytes written under the cache directory show as 2.00KB, that is 2048 divided by
        // 1024 with two decimals.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        signIn(101, "13800000001", "张伟");
        openMine();
        assertEquals("2.00KB", text(R.id.tv_mine_wipe_cache));
        click(main, R.id.ll_mine_wipe_cache);
        // The confirm dialog guards the wipe: the negative button keeps the file, and the positive
        // one deletes it and sets the size to 0B.
        assertEquals("清除缓存", shadowOf(dialog()).getTitle());
        press(BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        click(main, R.id.ll_mine_wipe_cache);
        press(BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("0B", text(R.id.tv_mine_wipe_cache));
    }

    @Test
    public void pickedPhotoBecomesTheAvatarOnPageAndServer() throws Exception {
        // The photo is placed under DCIM on external storage, where the picker lists it.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/head.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        signIn(101, "13800000001", "张伟");
        openMine();
        // The avatar screen starts the picker straight away, so its next started intent is the
        // picker request.
        MyHeadPhotosActivity head = open(R.id.iv_mine_icon, MyHeadPhotosActivity.class);
        Intent pick = shadowOf(head).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // The picker's list is found by its tag; clicking item 0 picks the photo and finishes the
        // picker.
        ListView list = (ListView) picker.getWindow().getDecorView().findViewWithTag("list");
        shadowOf(list).performItemClick(0);
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the avatar screen, which uploads the photo,
        // finishes and reports success; the stored avatar then points under the server's Files
        // path.
        shadowOf(head).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(head::isFinishing);
        assertEquals("头像上传成功!", toast());
        String avatar = UserService.getUser().getAvatar();
        assertTrue(avatar, avatar.startsWith(server.url() + "/Files/"));

        // The main screen keeps its old icon until it is paused and resumed, which reloads the
        // avatar.
        ImageView icon = (ImageView) main.findViewById(R.id.iv_mine_icon);
        assertFalse(icon.getDrawable() instanceof RoundedBitmapDrawable);
        controller.pause().resume();
        waitUntil(() -> icon.getDrawable() instanceof RoundedBitmapDrawable);

        // Clearing the avatar locally and signing in again brings back the same URL, so it comes
        // from the server's sign-in answer.
        UserEntity saved = UserService.getUser();
        saved.setAvatar(null);
        UserService.addUser(saved);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertEquals(avatar, UserService.getUser().getAvatar());
    }

    @Test
    public void avatarScreenClosesWithoutPhotoAndReportsFailedUpload() throws Exception {
        signIn(101, "13800000001", "张伟");
        MyHeadPhotosActivity head = Robolectric.setupActivity(MyHeadPhotosActivity.class);
        // A cancelled pick finishes the avatar screen without an upload.
        shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(head.isFinishing());

        MyHeadPhotosActivity again = Robolectric.setupActivity(MyHeadPhotosActivity.class);
        // A picked path that the test never wrote makes the upload fail: the failure toast shows,
        // the screen stays open and no avatar is stored.
        ArrayList<String> missing = new ArrayList<>();
        missing.add("/sdcard/DCIM/gone.png");
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", missing));
        waitUntil(() -> "图片上传失败,请稍后重试!".equals(toast()));
        assertFalse(again.isFinishing());
        assertNull(UserService.getUser().getAvatar());
    }

    @Test
    public void unreachableServerIsReportedAndTheSpinnerClosed() throws Exception {
        signIn(102, "13800000002", "李娜");
        signIn(101, "13800000001", "张伟");
        openMine();
        withServerDown(() -> {
            // Row 1 would switch to 102; with the server down, the switch fails, the progress
            // dialog closes and the current user stays.
            openAccounts().getChildAt(1).performClick();
            waitUntil(() -> NET_ERROR.equals(toast()) && !dialog().isShowing());
            assertEquals("张伟", text(R.id.tv_mine_username));
            // Toasts are cleared between steps, so each awaited network error comes from the step
            // just taken.
            ShadowToast.reset();
            click(main, R.id.ll_mine_version_updpate);
            waitUntil(() -> NET_ERROR.equals(toast()) && !dialog().isShowing());

            // Feedback also fails with the network error and leaves the screen open with its typed
            // text.
            OpinionActivity opinion = open(R.id.tv_mine_opinion, OpinionActivity.class);
            type(opinion, R.id.et_opinion_content, "意见");
            ShadowToast.reset();
            click(opinion, R.id.tv_opinion_commit);
            waitUntil(() -> NET_ERROR.equals(toast()));
            assertFalse(opinion.isFinishing());
            return null;
        });
    }
}
