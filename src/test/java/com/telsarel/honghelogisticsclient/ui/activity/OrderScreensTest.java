/*
 * Drives MainActivity and the order screens it opens through Robolectric against the local test
 * server, whose seed data fixes the expected rows and texts. Each test first stores a seeded
 * account and creates MainActivity through openList, which fills the shared fields main and list.
 * waitRows and waitUntil then poll the main looper until the asynchronous answers are bound. A
 * screen opened by a click is read back as the next started Intent and built from it, so tests
 * follow the intent the app sent; picker results are handed back with receiveResult.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.PhotoPreviewActivity;
import com.telsarel.honghelogisticsclient.AppTestSupport;
import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The orders: list (Home tab), details, driver's position, evaluation and customer service. */
public class OrderScreensTest extends AppTestSupport {

    /**
     * Both are set by openList and stay null until a test calls it, directly or through
     * openEvaluation.
     */
    private MainActivity main;
    private RecyclerView list;

    /**
     * The account is stored before setupActivity creates and resumes MainActivity. find then takes
     * the first RecyclerView inside rv_home_content, which is the list inside its refresh layout.
     */
    private void openList(int id, String phone, String name) {
        signIn(id, phone, name);
        main = Robolectric.setupActivity(MainActivity.class);
        list = find(main.findViewById(R.id.rv_home_content), RecyclerView.class);
    }

    /**
     * Besides the row count, this waits until the list is shown and has no pending layout, so row
     * can find laid-out view holders. A count that never reaches n fails after waitUntil's 10
     * second limit.
     */
    private void waitRows(final int n) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && list.isShown() && !list.isLayoutRequested());
    }

    /**
     * Scrolling only requests a layout; idle runs it, so the holder for that position exists. A
     * position that is still not laid out gives a NullPointerException here.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colour(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
     * drawable; null means the row shows no badge.
     */
    private static Object newBadge(View row) {
        return ((TextView) row.findViewById(R.id.tv_task_number)).getCompoundDrawables()[2];
    }

    /**
     * Child 1 is read as the footer, matching SRecyclerView, which adds its refresh layout first
     * and its footer second. A hidden footer reads as empty text.
     */
    private String footer() {
        TextView footer = (TextView) ((ViewGroup) main.findViewById(R.id.rv_home_content)).getChildAt(1);
        return footer.isShown() ? footer.getText().toString() : "";
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the screen is resumed and shown
     * when this returns.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * ShadowActivity hands out each started Intent once, so the next call returns the following
     * one, or null when none is left. Tests use that null to show a click started nothing.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void orderListPagesRefreshesAndSwitchesToHistory() throws Exception {
        openList(101, "13800000001", "张伟");
        waitRows(6);
        View first = row(0);
        assertEquals("RW20240612001", text(first, R.id.tv_task_number));
        assertEquals("上海市", text(first, R.id.tv_task_start_location));
        assertEquals("苏州市", text(first, R.id.tv_task_end_location));
        assertEquals("2024-06-12", text(first, R.id.tv_task_time));
        assertEquals("待运输", text(first, R.id.tv_task_status));
        assertEquals("查看定位", text(first, R.id.btn_location));
        // A right-hand drawable on the order number marks a new order; the in-transit row at
        // position 3 has none.
        assertNotNull(newBadge(first));
        View moving = row(3);
        assertEquals("运输中", text(moving, R.id.tv_task_status));
        assertEquals(main.getResources().getColor(R.color.green_home), colour(moving, R.id.tv_task_status));
        assertNull(newBadge(moving));

        // Scrolling far down runs SRecyclerView's onScrolled with the last row visible, which asks
        // for the next page; the list grows from 6 to 8 rows.
        list.scrollBy(0, 10000);
        waitRows(8);
        list.scrollBy(0, 10000);  // past the end: the server answers 209
        // The footer shows the no-more-data text once the list has been told there is nothing more
        // to load.
        waitUntil(() -> "没有更多数据了".equals(footer()));
        row(0);
        // pullToRefresh calls the refresh listener directly. SRecyclerView's onRefresh clears
        // noMore and hides the footer, so after the first page returns the footer reads empty.
        pullToRefresh(main.findViewById(R.id.rv_home_content));
        waitRows(6);
        assertEquals("", footer());

        // Switching to the history tab replaces the rows with the three history orders and shows
        // the history image.
        main.findViewById(R.id.rb_order_history).performClick();
        waitRows(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_order_history).getVisibility());
        View delivered = row(0);
        assertEquals("RW20240607009", text(delivered, R.id.tv_task_number));
        assertEquals("已送达", text(delivered, R.id.tv_task_status));
        assertEquals(main.getResources().getColor(R.color.taskred), colour(delivered, R.id.tv_task_status));
        // A delivered order's row button becomes the evaluation entry instead of the location one.
        assertEquals("订单评价", text(delivered, R.id.btn_location));
        View done = row(2);
        assertEquals("已完成", text(done, R.id.tv_task_status));
        // The completed order offers no action, so its button is hidden rather than relabelled.
        assertEquals(View.GONE, done.findViewById(R.id.btn_location).getVisibility());
    }

    @Test
    public void noNetworkOffersRetryAndEmptyHistoryShowsItsImage() throws Exception {
        // The real NetworkInfo is kept for restoring later. Clearing the active network makes a
        // check of getActiveNetworkInfo, like NetCheckUtils.checkNetworkState, report offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        openList(102, "13800000002", "李娜");
        // Offline at start, the error view shows and the tab group is hidden. Retrying while still
        // offline only gives a toast asking to connect first.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_error).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rg_home).getVisibility());
        main.findViewById(R.id.btn_retry).performClick();
        assertEquals("请联网后重试!", ShadowToast.getTextOfLatestToast());
        idle();

        // With the network restored, the same retry button loads this account's single order and
        // brings back the tabs.
        shadowOf(cm).setActiveNetworkInfo(network);
        main.findViewById(R.id.btn_retry).performClick();
        waitRows(1);
        assertEquals(View.GONE, main.findViewById(R.id.home_error).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_home).getVisibility());

        main.findViewById(R.id.rb_order_history).performClick();  // this account has none: 209
        // An empty history shows the no-data image and a no-data toast instead of rows.
        waitUntil(() -> main.findViewById(R.id.iv_home_nodata).isShown());
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.mylsdd, shadowOf(((ImageView) main.findViewById(R.id.iv_home_nodata)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedFirstPageOffersRetryAndAnEmptyLaterPageKeepsTheList() throws Exception {
        // The server is down while MainActivity loads its first page, so the error view appears.
        // withServerDown restarts the server on the same port, so the app's base address still
        // works for the retry.
        withServerDown(() -> {
            openList(101, "13800000001", "张伟");
            waitUntil(() -> main.findViewById(R.id.home_error).isShown());
            return null;
        });
        main.findViewById(R.id.btn_retry).performClick();
        waitRows(6);
        // Every request now gets an OK answer with an empty Data list. The next-page request made
        // by the scroll ends in the no-more footer, and the six rows stay.
        withServerAnswering(200, "{\"Result\":\"200\",\"Data\":[]}", () -> {
            list.scrollBy(0, 10000);
            waitUntil(() -> "没有更多数据了".equals(footer()));
            return null;
        });
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void rowsOpenDriverMapAndDetailsWhereReceiptIsApplied() throws Exception {
        openList(101, "13800000001", "张伟");
        waitRows(6);
        row(0).findViewById(R.id.btn_location).performClick();  // no driver yet: nothing to show
        assertNull(next(main));
        row(2).findViewById(R.id.btn_location).performClick();
        // The map screen is built from the exact intent the row started, so it shows that order's
        // plate, cargo and position.
        MapActivity map = start(MapActivity.class, next(main));
        assertEquals("沪A·12345", text(map, R.id.tv_map_plate));
        assertEquals("办公家具 8 件 / 2.0 吨", text(map, R.id.tv_map_info));
        assertEquals("经度 121.47  纬度 31.23", text(map, R.id.tv_map_position));

        assertNotNull(newBadge(row(4)));
        row(4).performClick();
        // The controller is kept so that the same details screen can later be paused, resumed and
        // stopped.
        ActivityController<TaskDetailsActivity> controller = Robolectric.buildActivity(TaskDetailsActivity.class, next(main)).setup();
        final TaskDetailsActivity details = controller.get();
        waitUntil(() -> details.findViewById(R.id.ll_task_detail_content).isShown());
        assertEquals("RW20240610005", text(details, R.id.tv_order_num));
        assertEquals("运输中", text(details, R.id.tv_task_status));
        assertEquals("2024-06-10 14:00", text(details, R.id.tv_PickupTime));
        assertEquals("13900000011", text(details, R.id.tv_DriverPhone));
        assertEquals("确认收货", text(details, R.id.btn_details_sign));
        // The sign button sends the receipt request; afterwards its label becomes the
        // awaiting-review text and a success toast appears.
        details.findViewById(R.id.btn_details_sign).performClick();
        waitUntil(() -> "等待审核".equals(text(details, R.id.btn_details_sign)));
        assertEquals("申请成功!", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.btn_details_dlivery).performClick();
        // Only the target class of the delivery button's intent is checked.
        assertEquals(MapActivity.class.getName(), next(details).getComponent().getClassName());
        TaskDetailsActivity.newIntent(main, "1001", 1);  // another order's details opened since
        // After pause and resume the screen reloads. It still shows its own order, although
        // newIntent was built for another order meanwhile.
        controller.pause().resume();
        waitUntil(() -> details.findViewById(R.id.ll_task_detail_content).isShown());
        assertEquals("RW20240610005", text(details, R.id.tv_order_num));

        controller.pause().stop();  // back to the list: the order is no longer new
        // idle lets the list rebind after the details screen stops, so row 4 loses its badge.
        idle();
        assertNull(newBadge(row(4)));
    }

    @Test
    public void customerServiceShowsTheNumberAndDialsIt() throws Exception {
        openList(101, "13800000001", "张伟");
        // The customer service button opens a dialog titled with the service name and showing the
        // number. Its positive button starts ACTION_DIAL with a tel: URI for that same number.
        main.findViewById(R.id.ib_fk).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服电话", shadowOf(dialog).getTitle().toString());
        assertEquals("400-820-1234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-1234", dial.getDataString());
    }

    /**
     * Opens the history tab and clicks the given row's action button. The intent is taken before
     * newIntent builds one for an empty TaskEntity, so the screen shows the row's order only if it
     * reads it from its own intent.
     */
    private EvaluateActivity openEvaluation(int position) throws Exception {
        openList(101, "13800000001", "张伟");
        waitRows(6);
        main.findViewById(R.id.rb_order_history).performClick();
        waitRows(3);
        row(position).findViewById(R.id.btn_location).performClick();
        Intent intent = next(main);
        EvaluateActivity.newIntent(main, new TaskEntity());  // another evaluation opened since
        return start(EvaluateActivity.class, intent);
    }

    /**
     * Writes the fixed Base64 bytes to a file of the given name in the external storage root,
     * decoding with flag 0 (DEFAULT). try-with-resources closes the stream.
     */
    private static void png(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOQ63gKAAJTAYzS8q3uAAAAAElFTkSuQmCC", 0));
        }
    }

    @Test
    public void evaluationUploadsPhotosAndMovesOrderToHistory() throws Exception {
        // The storage root is created first so png can open files in it.
        Environment.getExternalStorageDirectory().mkdirs();
        png("a.png");
        png("b.png");
        final EvaluateActivity evaluate = openEvaluation(0);
        assertEquals("DD20240607009", text(evaluate, R.id.tv_evaluate_orderId));
        RatingBar describe = (RatingBar) evaluate.findViewById(R.id.rb_describe);
        // Ratings 0 and 5 give the two ends of the description label.
        describe.setRating(0);
        assertEquals("很差", text(evaluate, R.id.tv_rb_describe));
        describe.setRating(5);
        assertEquals("非常满意", text(evaluate, R.id.tv_rb_describe));
        evaluate.findViewById(R.id.rb_2).performClick();
        ((TextView) evaluate.findViewById(R.id.et_evaluate_content)).setText("准时送达");

        GridView grid = (GridView) evaluate.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);  // the add tile
        Intent pick = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, pick);
        // The picker's views are found by their tags. Two items are selected, done sets the
        // result, and receiveResult hands that result back to the evaluation screen, which then
        // uploads both files.
        ListView photos = (ListView) picker.getWindow().getDecorView().findViewWithTag("list");
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 0);
        picker.getWindow().getDecorView().findViewWithTag("done").performClick();
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil(() -> "图片上传完成!".equals(ShadowToast.getTextOfLatestToast()));
        // After both uploads the grid holds three entries: the two photos and one more entry.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("000000", grid.getAdapter().getItem(2));
        final ImageView photo = (ImageView) grid.getChildAt(0);
        waitUntil(() -> photo.getDrawable() instanceof TransitionDrawable);  // Glide fades the photo in

        // Submitting finishes the screen. The list row of this order then reads completed, and its
        // details show no delivery button.
        evaluate.findViewById(R.id.tv_opinion_commit).performClick();
        waitUntil(evaluate::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("已完成", text(row(0), R.id.tv_task_status));  // told through "statusTag"
        row(0).performClick();
        final TaskDetailsActivity details = start(TaskDetailsActivity.class, next(main));
        waitUntil(() -> details.findViewById(R.id.ll_task_detail_content).isShown());
        assertEquals("已完成", text(details, R.id.tv_task_status));
        assertEquals(View.GONE, details.findViewById(R.id.btn_details_dlivery).getVisibility());
    }

    @Test
    public void failedUploadsAreReportedAndTheEvaluationCanStillBeSubmitted() throws Exception {
        Environment.getExternalStorageDirectory().mkdirs();
        png("a.png");
        final EvaluateActivity evaluate = openEvaluation(1);
        GridView grid = (GridView) evaluate.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pick = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        // The picker is skipped and its EXTRA_RESULT list is handed back directly. One path does
        // not exist and one file is real, so the upload reports a failure.
        String photo = new File(Environment.getExternalStorageDirectory(), "a.png").getPath();
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPickerActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList("/no/such/photo.png", photo))));
        waitUntil(() -> "图片上传失败,请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));

        grid.performItemClick(grid.getChildAt(0), 0, 0);  // the missing photo: preview, delete it
        Intent preview = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity previewer = start(PhotoPreviewActivity.class, preview);
        // The preview's views are found by tags: delete removes the shown photo and done returns
        // the shortened list.
        previewer.getWindow().getDecorView().findViewWithTag("delete").performClick();
        previewer.getWindow().getDecorView().findViewWithTag("done").performClick();
        withServerAnswering(500, "server error", () -> {
            // The toast record is cleared so the wait below can only match a toast from this
            // second upload, which gets the 500 answer.
            ShadowToast.reset();
            shadowOf(evaluate).receiveResult(preview, Activity.RESULT_OK, shadowOf(previewer).getResultIntent());
            waitUntil(() -> "图片上传失败,请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        // Despite the failed uploads the grid keeps two entries, and submitting still succeeds.
        assertEquals(2, grid.getAdapter().getCount());
        Thread.sleep(1000);  // past the double-click guard of the submit button
        evaluate.findViewById(R.id.tv_opinion_commit).performClick();
        waitUntil(evaluate::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }
}
