/*
 * Exercises the main screen's messages tab against the test server. It covers the list rows with
 * their read markers and times, pull-to-refresh after an account switch, and opening a message's
 * details followed by the drop in the unread count. It also covers the no-data view and what the
 * tab and the details screen do when the server is unreachable. Each test opens the tab through
 * openMessages, which keeps the main screen's controller in main and the tab's RecyclerView in
 * list, so text and marker read views of rows the list has already laid out. The last test binds
 * the row adapter by hand to check the same-day time format and the coloured words.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.AppTestSupport;
import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.MessageEntity;
import com.telsarel.honghelogisticsclient.ui.activity.MainActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogisticsclient.ui.adapter.MyMessageAdapter;
import com.telsarel.honghelogisticsclient.utils.RxBus;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;


public class MessageFragmentTest extends AppTestSupport {

    /**
     * Kept as a controller rather than only the activity, so tests can pause and resume the main
     * screen around the details screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set by openMessages; text and marker read its child views, so a row index only reaches rows
     * that are currently attached.
     */
    private RecyclerView list;

    /** Opens the main screen signed in as the given account and goes to the messages tab. */
    private View openMessages(int id, String phone, String name) {
        signIn(id, phone, name);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_main_message).performClick();
        // Lets the work queued by the tab click run, so the messages fragment is in place before
        // its views are looked up.
        idle();
        // rv_message_content is the container later handed to pullToRefresh; the RecyclerView is
        // searched for inside it, and its parent is returned because the no-data view and progress
        // bar are looked up from there.
        View tab = main.get().findViewById(R.id.rv_message_content);
        list = find(tab, RecyclerView.class);
        return (View) tab.getParent();
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Visibility of the row's unread marker: VISIBLE while the message is unread, GONE once read,
     * as the click test below shows.
     */
    private int marker(int row) {
        return list.getChildAt(row).findViewById(R.id.iv_message_isread).getVisibility();
    }

    @Test
    public void listsTheCustomersMessagesAndPullRefreshesThem() throws Exception {
        openMessages(101, "13800000001", "张伟");
        // Account 101 has three messages; the first two are unread and the third is read.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("新货单提醒", text(0, R.id.tv_message_title));
        assertEquals("货单已送达", text(1, R.id.tv_message_title));
        assertEquals("反馈已处理", text(2, R.id.tv_message_title));
        assertEquals("您有新的货单 DD20240612001 已创建", text(0, R.id.tv_message_content));
        // Dates other than today show as month and day only.
        assertEquals("06-12", text(0, R.id.tv_message_time));
        assertEquals("06-08", text(2, R.id.tv_message_time));
        assertEquals(View.VISIBLE, marker(0));
        assertEquals(View.VISIBLE, marker(1));
        assertEquals(View.GONE, marker(2));

        // Another account is switched to; pulling the list brings its messages.
        signIn(102, "13800000002", "李娜");
        // The finishTag newcount event is posted for the new account, then the list is pulled to
        // refresh, and a single message comes back.
        RxBus.get().post("finishTag", "newcount");
        final SwipeRefreshLayout spinner = pullToRefresh(main.get().findViewById(R.id.rv_message_content));
        waitUntil(() -> !spinner.isRefreshing());
        assertEquals(1, list.getChildCount());
        assertEquals("货单运输中", text(0, R.id.tv_message_title));
        assertEquals("06-11", text(0, R.id.tv_message_time));
    }

    @Test
    public void readingAMessageShowsItAndLowersTheUnreadCount() throws Exception {
        openMessages(101, "13800000001", "张伟");
        final TextView count = (TextView) main.get().findViewById(R.id.tv_main_message_count);
        // The unread count starts at 2, matching the two visible markers.
        waitUntil(() -> list.getChildCount() == 3 && "2".equals(count.getText().toString()));

        // The clicked row's marker hides at once, before the details screen runs, and the click
        // starts the details screen.
        list.getChildAt(0).performClick();
        assertEquals(View.GONE, marker(0));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class, shadowOf(next).getIntentClass());

        // The main screen is paused while the details screen runs and resumed after it closes; the
        // unread count drops to 1 only after the resume.
        main.pause();
        final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        final TextView title = (TextView) details.findViewById(R.id.tv_message_title);
        // The details load after setup, so the title is awaited; the time here carries the full
        // date with minutes, unlike the short form in the list.
        waitUntil(() -> "新货单提醒".equals(title.getText().toString()));
        assertEquals("消息详情", ((TextView) details.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals("2024-06-12 09:31", ((TextView) details.findViewById(R.id.tv_message_time)).getText().toString());
        assertEquals("货单 DD20240612001（上海市→苏州市）已创建，请留意调度进度。",
                ((TextView) details.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.progressBar).getVisibility());

        // The back arrow finishes the details screen.
        details.findViewById(R.id.iv_bar_back).performClick();
        assertTrue(details.isFinishing());
        main.resume();
        waitUntil(() -> "1".equals(count.getText().toString()));
    }

    @Test
    public void anAccountWithoutMessagesSeesNoData() throws Exception {
        // 王强's account (stopped since he signed in) is the seeded one with no messages: a 209.
        final View tab = openMessages(103, "13800000003", "王强");
        // An account with no messages gets the no-data view, a hidden spinner and no rows, and
        // this case is not reported as a network error.
        waitUntil(() -> tab.findViewById(R.id.tv_global_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, list.getChildCount());
        assertNotEquals(UIUtils.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerUnreachableTheListStaysAndTheDetailsSayNetError() throws Exception {
        final String netError = UIUtils.getString(R.string.net_error);
        openMessages(101, "13800000001", "张伟");
        waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        // The intent is taken while the server is still up, so the details screen can be started
        // from it later with the server down.
        Intent next = shadowOf(main.get()).getNextStartedActivity();

        withServerDown(() -> {
            // A failed refresh keeps the three rows and the read state already set, and it stops
            // the spinner.
            final SwipeRefreshLayout spinner = pullToRefresh(main.get().findViewById(R.id.rv_message_content));
            waitUntil(() -> netError.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(spinner.isRefreshing());
            assertEquals(3, list.getChildCount());
            // The message just opened stays marked read when the rows are shown again.
            assertEquals(View.GONE, marker(0));
            assertEquals(View.VISIBLE, marker(1));

            // Clears the refresh's toast, so the awaited network error must come from the details
            // screen.
            ShadowToast.reset();
            final MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
            waitUntil(() -> netError.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, details.findViewById(R.id.progressBar).getVisibility());
            // The details fields stay empty when the load fails.
            assertEquals("", text(details, R.id.tv_message_title));
            return null;
        });
    }

    @Test
    public void rowsShowTodaysTimeAsHoursAndColourTheNewTaskWords() {
        // A plain activity only supplies a context; the adapter is driven directly with one
        // message, without the main screen.
        Activity activity = Robolectric.setupActivity(Activity.class);
        MessageEntity today = new MessageEntity();
        today.setNewsDesc("您有新任务待确认");
        // The publish time is today's date plus 08:05:00, so the row takes the same-day format and
        // shows 08:05 without the seconds.
        today.setPublishTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 08:05:00");
        RecyclerView.Adapter adapter = new MyMessageAdapter(activity, Collections.singletonList(today));
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // View type 0 and position 0 address the only item; creating and binding the holder by
        // hand stands in for a layout pass.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("08:05", ((TextView) row.itemView.findViewById(R.id.tv_message_time)).getText().toString());
        Spanned content = (Spanned) ((TextView) row.itemView.findViewById(R.id.tv_message_content)).getText();
        // Exactly one colour span is expected, covering the new-task words in the red_message
        // colour.
        ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("新任务", content.subSequence(content.getSpanStart(spans[0]), content.getSpanEnd(spans[0])).toString());
        assertEquals(UIUtils.getColor(R.color.red_message), spans[0].getForegroundColor());
    }
}
