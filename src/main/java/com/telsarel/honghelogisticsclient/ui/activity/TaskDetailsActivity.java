/*
 * Shows one order's details to the customer. The order number arrives in the intent built by
 * newIntent, and initData sends it with the stored user id to the server whenever the screen is
 * created or resumed. getData switches the screen to loading; on a successful reply it stores the
 * entity in mTaskEntity, and refreshUI fills the text fields and picks button visibility, labels
 * and backgrounds from the order status and the customer status. The two buttons act on
 * mTaskEntity: sign asks the server to confirm receipt and then reloads, while the second button
 * opens the map or the evaluate screen. onStop posts the last loaded entity on the event bus.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.utils.DateUtils;
import com.telsarel.honghelogisticsclient.utils.LogUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.RxBus;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

import java.util.List;

import javax.inject.Inject;

public class TaskDetailsActivity extends BaseActivity {

    private static final String KEY_STATUS = "key_status";
    private static final String KEY_INTENT = "key_intent";
    private static Intent sIntent;
    /**
     * The view fields are set by the ViewBinder and cleared by its unbind, so they are only usable
     * between those two calls.
     */
    @Bind(R.id.fl_prompt)
    FrameLayout fl_prompt;
    @Bind(R.id.ll_task_detail_content)
    LinearLayout ll_task_detail_content;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_global_nodata)
    TextView tv_global_nodata;

    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_task_content)
    TextView tv_task_content;
    @Bind(R.id.tv_task_status)
    TextView tv_task_status;
    @Bind(R.id.tv_task_start_location)
    TextView tv_task_start_location;
    @Bind(R.id.tv_task_end_location)
    TextView tv_task_end_location;

    @Bind(R.id.tv_PickupTime)
    TextView tv_PickupTime;
    @Bind(R.id.tv_DeliveryTime)
    TextView tv_DeliveryTime;
    @Bind(R.id.tv_DriverPhone)
    TextView tv_DriverPhone;

    @Bind(R.id.btn_details_sign)
    Button btn_details_sign;
    @Bind(R.id.btn_details_dlivery)
    Button btn_details_dlivery;
    /**
     * Filled by TaskDetailsActivity_MembersInjector when setupActivityComponent calls
     * appComponent.inject.
     */
    @Inject
    ApiManager apiService;
    private int status = 1;
    /**
     * Stays null until the first successful reply and is replaced on each reload; the click
     * handlers, refreshUI and onStop all read it.
     */
    private TaskEntity mTaskEntity;
    /**
     * Keeps the order number so that order_Application can reload the same order after a
     * successful request.
     */
    private String extra;

    /**
     * The order number is stored in the intent, which initData reads; the status argument is not
     * written to the intent.
     */
    public static Intent newIntent(Activity activity, String number, int status) {
        sIntent = new Intent(activity, TaskDetailsActivity.class);
        sIntent.putExtra(KEY_INTENT, number);

        return sIntent;
    }


    /**
     * Sets the title, then starts the first load; onResume, which follows creation, starts another
     * one.
     */
    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("订单详情");
        initView();
        initData();
    }


    /**
     * Reloads each time the screen returns to the foreground, so status and buttons follow the
     * server after coming back from the map or evaluate screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Reads the intent this screen was started with, so a later newIntent call for another
        // order, or a restart after the process died, still shows this order.
        extra = getIntent().getStringExtra(KEY_INTENT);
        status = getIntent().getIntExtra(KEY_STATUS, 1);
        getData(extra);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }

    private void initView() {
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The branch depends on status and the driver list. With at least one driver and a status
     * other than 3, it opens the map for the first driver, but only when both coordinates are
     * non-empty strings that parse as decimal numbers. With status 3 it opens the evaluate screen;
     * otherwise nothing happens. For example, status 2 with longitude "113.2" and latitude "23.1"
     * opens the map at those values. A missing plate or base info is passed as an empty string.
     */
    @OnClick(R.id.btn_details_dlivery)
    void onClickDetails() {
        if (mTaskEntity.getDriver() != null && mTaskEntity.getDriver().size() > 0 && mTaskEntity.getStatus() != 3) {
            TaskEntity.DriverBean driverBean = mTaskEntity.getDriver().get(0);
            if (!StringUtils.isEmpty(driverBean.getLongitude()) && !StringUtils.isEmpty(driverBean.getLatitude())) {
                double longitude = Double.parseDouble(driverBean.getLongitude());
                double latitude = Double.parseDouble(driverBean.getLatitude());
                startActivity(MapActivity.newIntnet(this, driverBean.getNumberPlate() == null ? "" : driverBean.getNumberPlate(),
                        mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo(), longitude, latitude));
            }
        } else if (mTaskEntity != null && mTaskEntity.getStatus() == 3) {//到了已完成状态,就去评价
            startActivity(EvaluateActivity.newIntent(this, mTaskEntity));

        }


    }

    /**
     * Sends the request only when an order is loaded and neither its status nor its customer
     * status is 1. For example, status 2 with customer status 0 sends; status 1, or customer
     * status 1 (labelled waiting for review), returns.
     */
    @OnClick(R.id.btn_details_sign)
    void onClickDetailsSign() {
        if (mTaskEntity == null || mTaskEntity.getStatus() == 1 || mTaskEntity.getCustomer_Status() == 1) {
            return;
        } else {
            order_Application(mTaskEntity.getNumber());
        }
    }

    /**
     * 使用隐式意图，打电话
     *
     * @param phone 要打给谁
     */
    private void call(String phone) {
        //没有拨打电话的权限时会抛出SecurityException，此时改为跳转到拨号界面
        try {
            // The number is appended to a tel: URI as given, so phone "12345" gives tel:12345.
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + phone));
            //直接拨打该电话号码
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
            //权限被拒绝了，我们执行跳转
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ib_details_prompt)
    void onClickClosePrompt() {
        fl_prompt.setVisibility(View.GONE);
    }

    /**
     * 刷新页面
     *
     * @param taskBean 订单详情
     */
    private void refreshUI(TaskEntity taskBean) {
        // Only the order number is read from taskBean; the rest comes from mTaskEntity, which
        // getData assigns to the same object just before calling. The content is made visible
        // first.
        showUI(1);
        //订单编号
        tv_order_num.setText(taskBean.getTask_Num() == null ? "" : taskBean.getTask_Num());
        //开始地址
        tv_task_start_location.setText(mTaskEntity.getDeliveryAddress() == null ? "" : mTaskEntity.getDeliveryAddress());
        //结束地址
        tv_task_end_location.setText(mTaskEntity.getDestinationAddress() == null ? "" : mTaskEntity.getDestinationAddress());
        //数据信息
        tv_task_content.setText(mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo());
        //提货时间
        tv_PickupTime.setText(DateUtils.Time2String(mTaskEntity.getPickupTime()));
        //交货时间
        tv_DeliveryTime.setText(DateUtils.Time2String(mTaskEntity.getDeliveryTime()));
        //司机电话
        List<TaskEntity.DriverBean> driver = mTaskEntity.getDriver();
        // With no driver the phone field is left untouched and keeps whatever text it had.
        if (driver != null && driver.size() > 0)
            tv_DriverPhone.setText(driver.get(0) == null ? "" : driver.get(0).getDriverPhone() == null ? "" : driver.get(0).getDriverPhone());
        //订单状态
        String[] statss = UIUtils.getStringArray(R.array.status_task);
        // Status 0 and 1 both show the first entry of status_task; otherwise status n shows entry
        // n-1, so status 3 shows the third entry.
        tv_task_status.setText(mTaskEntity.getStatus() == 0 ? statss[0] : statss[mTaskEntity.getStatus() - 1]);
        // The sign button shows only below status 3, and the prompt frame uses the same cut-off.
        btn_details_sign.setVisibility(mTaskEntity.getStatus() >= 3 ? View.GONE : View.VISIBLE);
        //status == 4的时候不显示
        btn_details_dlivery.setVisibility(mTaskEntity.getStatus() == 4 ? View.GONE : View.VISIBLE);
        // Status 3 makes this the evaluate button with no icon, matching onClickDetails, which
        // opens the evaluate screen for status 3.
        btn_details_dlivery.setText(mTaskEntity.getStatus() == 3 ? "订单评价" : "查看定位");//状态为3时显示订单评价
        btn_details_dlivery.setCompoundDrawables(mTaskEntity.getStatus() == 3 ? null : UIUtils.getDrawables(R.drawable.khd_weizhi), null, null, null);
        fl_prompt.setVisibility(mTaskEntity.getStatus() < 3 ? View.VISIBLE : View.GONE);

        /**
         * 确定客户是否已经确认收货（0：未确认，1：已确认）
         */
        if (mTaskEntity.getCustomer_Status() == 0) {
            // A customer status other than 0 or 1 leaves the label from the previous refresh.
            btn_details_sign.setText("确认收货");
        } else if (mTaskEntity.getCustomer_Status() == 1) {
            btn_details_sign.setText("等待审核");
        }
        // Status 1 always gets the default background; otherwise btn_select appears only for
        // customer status 0. For example, status 2 with customer 0 gets btn_select, while status 2
        // with customer 1 gets the default.
        btn_details_sign.setBackgroundDrawable(UIUtils.getDrawable(mTaskEntity.getStatus() == 1 ? R.drawable.btn_bg_default : mTaskEntity.getCustomer_Status() == 0 ? R.drawable.btn_select : R.drawable.btn_bg_default));
    }


    /**
     * 获取订单详情
     *
     * @param extra 订单编号
     */
    private void getData(String extra) {
        // Shows the progress bar and hides both the content and the placeholder until a reply is
        // handled.
        showUI(0);
        // The request body is built by concatenation. User id 12 and order "A7" give
        // {Contact_ID:12,Number:A7}, and a missing user id is sent as 0.
        Log.d("TAG", "USER_ID--->" + PrefUtils.getInt("user_id", 0));
        //根据Number 来获取详情
        apiService.client_OrderModel("{" + "Contact_ID:" + PrefUtils.getInt("user_id", 0) + "," + "Number:" + extra + "}", new SimpleCallback<ReturnVo<TaskEntity>>() {
            @Override
            public void onError(Throwable e) {
                // Errors are reported only when isShowThis is set, and showUI is not called, so
                // the loading state stays on screen.
                if (isShowThis)
                    ToastUtils.showNetError();
                Log.d("TAG", "没有更多数据onError");

            }

            @Override
            public void onNext(ReturnVo<TaskEntity> listReturnVo) {
                // Success with data shows it; success without data, or NO_DATA, shows the
                // placeholder. Any other result ends in the last branch, and so does a false
                // isShowThis, which then only logs.
                if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.SUCCESS) && isShowThis) {//ok处理 无数据显示 Result 209
                    if (listReturnVo.getData() != null) {
                        LogUtils.d(listReturnVo.getData().toString());
                        mTaskEntity = listReturnVo.getData();
                        refreshUI(mTaskEntity);
                    } else {
                        Log.d("TAG", "没有更多数据e000e");
                        showUI(2);
                    }
                } else if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.NO_DATA) && isShowThis) {
                    ToastUtils.showToast("没有数据");
                    showUI(2);
                } else {
                    if (isShowThis)
                        ToastUtils.showNetError();
                    Log.d("TAG", "没有更多数据else");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param i 1为正常,0为加载中,2为无数据的占位
     */
    private void showUI(int i) {
        // Values other than 0, 1 and 2 change no visibility.
        if (i == 0) {
            ll_task_detail_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tv_global_nodata.setVisibility(View.GONE);
        } else if (i == 1) {
            ll_task_detail_content.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.GONE);
        } else if (i == 2) {
            ll_task_detail_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            tv_global_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请确认收货
     *
     * @param num 订单编号
     */
    private void order_Application(int num) {
        // The dialog is dismissed in onNext on every reply, but in onError only when isShowThis is
        // set.
        showPgDialog();
        // The number is wrapped in quotes here, so 1005 gives {Number:"1005"}.
        apiService.order_Application("{Number:\"" + num + "\"}", new SimpleCallback<ReturnVo>() {
            @Override
            public void onError(Throwable e) {
                if (isShowThis) {
                    ToastUtils.showNetError();
                    dissMissDialog();
                }
            }


            @Override
            public void onNext(ReturnVo returnVo) {
                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {//ok处理
                    //刷新界面
                    if (isShowThis) {
                        ToastUtils.showToast("申请成功!");
                        // Reloading through getData brings in the server's new customer status, so
                        // the sign button's label, background and click check follow it.
                        getData(extra);
                    }
                } else {
                    if (isShowThis) {
                        ToastUtils.showToast("申请失败,请稍后重试!");
                    }
                }
                dissMissDialog();

            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts the entity on "statusTag" so subscribers can update their lists (the order is now
        // read) after leaving this screen. Its client status can't tell whether the order was new:
        // the server marks it read on the first load, and the screen loads it again on resume.
        if (mTaskEntity != null)//通知更新
            RxBus.get().post("statusTag", mTaskEntity);
    }
}
