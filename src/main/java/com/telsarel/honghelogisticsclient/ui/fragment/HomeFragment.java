/*
 * Shows the current user's orders as a paged list with two tabs, in-progress and history, and
 * keeps the list in step with status changes posted on the event bus. Each load path (first load,
 * retry, pull-to-refresh, load-more and tab clicks) sets the shared paging state index, isLoadMore
 * and status, then calls getData, which sends one request. The request's callback either appends
 * rows to mData and calls updateUI, or switches to the empty or error state. showUI is the single
 * place that decides which of the list, spinner, empty image and error view is visible. Callbacks
 * check isShowThis, so a response that arrives after the view is destroyed leaves the views alone.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.ui.activity.MainActivity;
import com.telsarel.honghelogisticsclient.ui.adapter.MyTaskAdapter;
import com.telsarel.honghelogisticsclient.ui.dialog.ContactCustomeDialog;
import com.telsarel.honghelogisticsclient.utils.LogUtils;
import com.telsarel.honghelogisticsclient.utils.NetCheckUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.RxBus;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;
import com.telsarel.honghelogisticsclient.widget.srecyclewrview.OnRecyclerStatusChangeListener;
import com.telsarel.honghelogisticsclient.widget.srecyclewrview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class HomeFragment extends BaseFragment implements OnRecyclerStatusChangeListener {

    @Bind(R.id.rv_home_content)
    SRecyclerView sRecyclerView;
    @Inject
    ApiManager apiService;

    @Bind(R.id.rg_home)
    RadioGroup rg_home;
    @Bind(R.id.iv_home_nodata)
    ImageView iv_home_nodata;
    @Bind(R.id.iv_order_list)
    ImageView iv_order_list;
    @Bind(R.id.iv_order_history)
    ImageView iv_order_history;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.home_error)
    View home_error;
    /**
     * Row offset of the next page, sent as start. It is reset to 0 for a fresh list and raised by
     * indexCont on each load-more.
     */
    private int index = 0;
    /**
     * Page size, sent as limit. With 6, the third page is requested with start 12.
     */
    private int indexCont = 6;
    private boolean isLoadMore = false;
    private MyTaskAdapter mAdapter;
    /**
     * Filter fragment appended verbatim inside the request braces: ",Status:1" selects in-progress
     * orders and ",Status:3" selects history. updateUI and showUI compare against these exact
     * strings.
     */
    private String status = ",Status:1";// 3 历史
    private List<TaskEntity> mData = new ArrayList<>();
    /**
     * Kept so that onDestroyView can unregister the same stream that initView registered.
     */
    Observable<TaskEntity> updateStatus;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Without a network, the error view with its retry button is shown instead of sending a
        // request.
        if (!NetCheckUtils.checkNetworkState()) {
            showUI(3);
        } else {
            startGetData();
        }
    }

    @OnClick(R.id.btn_retry)
    void onClickLoadData() {
        if (!NetCheckUtils.checkNetworkState()) {
            ToastUtils.showToast("请联网后重试!");
        } else {
            startGetData();
        }
    }

    /**
     * 用于初次加载数据，从头列表获取
     */
    private void startGetData() {
        // This also resets the tab to in-progress, unlike onRefresh, which keeps the current tab.
        mData.clear();
        index = 0;
        isLoadMore = false;
        status = ",Status:1";
        getData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter = null;
        }
        mData.clear();
        // Pairs with the registration in initView, which runs again each time the view is
        // recreated.
        RxBus.get().unregister("statusTag", updateStatus);
    }

    /**
     * 根据条件，联网获取数据
     */
    private void getData() {
        // The full-screen spinner appears only for the first page; load-more keeps the list
        // visible.
        if (index == 0 && isShowThis) {
            showUI(0);
        }
        Log.d("TAG", "user_ud--->" + PrefUtils.getInt("user_id", 0));
        ((MainActivity) getActivity()).getDriverTask_NewCount();
        // The request body is built as text. User id 42 on the third in-progress page gives
        // {Contact_ID:42,start:12,limit:6,Status:1}; a missing stored user_id is read as 0.
        apiService.getClient_Order("{Contact_ID:" + (PrefUtils.getInt("user_id", 0)) + ",start:" + index + ",limit:" + indexCont + status + "}",
                new SimpleCallback<ReturnVo<List<TaskEntity>>>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showNetError();
                        Log.d("TAG", "没有更多数据onError");
                        // setNotData is called only once an adapter exists, which means some page
                        // has already been shown.
                        if (mAdapter != null && isShowThis) {
                            sRecyclerView.setNotData();
                        }
                        // With no rows loaded, the error view offers a retry.
                        if (mData.size() < 1 && isShowThis) {
                            showUI(3);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ReturnVo<List<TaskEntity>> listReturnVo) {
                        // "200" with rows appends the page; "200" with no rows ends the list and
                        // shows the empty image when no earlier page was loaded.
                        if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.SUCCESS) && isShowThis) {
                            if (!StringUtils.isEmpty(listReturnVo.getData())) {
                                mData.addAll(listReturnVo.getData());
                                LogUtils.d(listReturnVo.getData().toString());
                                updateUI();
                            } else {
                                Log.d("TAG", "没有更多数据e000e");
                                if (mAdapter == null || !isShowThis) {
                                } else {
                                    sRecyclerView.setNotData();
                                }
                                if (mData.size() < 1) {
                                    showUI(2);
                                }
                            }

                        } else if (listReturnVo.getResult() != null && listReturnVo.getResult().equals(GlobalConstants.NO_DATA) && isShowThis) {
                            ToastUtils.showToast("没有数据");
                            // NO_DATA on the first page shows the empty image; on later pages it
                            // only ends the list.
                            if (mData != null && mData.size() < 1) {
                                showUI(2);
                            } else if (mAdapter != null) {
                                sRecyclerView.setNotData();
                            }
                        } else {
                            // Any other result code is reported as a network failure, but if rows
                            // are already shown the list stays in place.
                            ToastUtils.showNetError();
                            Log.d("TAG", "没有更多数据else");
                            if (mAdapter == null || !isShowThis) {
                            } else {
                                sRecyclerView.setNotData();
                            }
                            if (mData != null && mData.size() < 1 && isShowThis) {
                                showUI(2);
                            }
                        }
                    }
                });

    }

    @Override
    protected void initView(View view) {
        sRecyclerView.setLoadmore(true);
        sRecyclerView.setOnRecyclerChangeListener(this);
        sRecyclerView.setItemDecoration(5);
        // Status updates posted under "statusTag" are delivered on the main thread because they
        // change the list.
        updateStatus = RxBus.get().register("statusTag", TaskEntity.class);
        updateStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TaskEntity task) {
                        Log.d("TAG", "返回消息了1" + task.toString());
                        // Each row whose number matches the posted task takes the task's driver
                        // and order status and gets client status 1. The list is refreshed once
                        // per matching row.
                        for (int i = 0; i < mData.size(); i++) {
                            if (null != mData.get(i) && null != task && task.getNumber() == (mData.get(i).getNumber())) {
                                Log.d("TAG", "进来了");
                                mData.get(i).setDriver_Status(task.getDriver_Status());
                                mData.get(i).setStatus(task.getStatus());
                                mData.get(i).setClientStatus(1);
                                sRecyclerView.notifyDataSetChanged();
                                Log.d("TAG", "返回消息了2" + task.toString());
                            }
                        }
                    }
                });
    }

    /**
     * 更新ui数据，刷新数据
     */
    private void updateUI() {
        // On the in-progress tab, a load also checks the first radio button and shows its
        // underline, so the tab state matches after a first load or a refresh.
        if (",Status:1".equals(status)) {
            Log.d("TAG", "进来设置默认选择拉");
            ((RadioButton) (rg_home.getChildAt(0))).setChecked(true);
            isShowListUI(true);
        }
        // The first successful page creates the adapter with mData; later pages only notify the
        // list.
        if (mAdapter == null) {
            mAdapter = new MyTaskAdapter(getActivity(), mData);
            sRecyclerView.setAdapter(mAdapter);
            sRecyclerView.notifyDataSetChanged();
        } else {
            if (!isLoadMore) {
                if (sRecyclerView != null && mAdapter != null) {
                    sRecyclerView.notifyDataSetChanged();
                }
            } else {
                if (sRecyclerView != null && mAdapter != null) {
                    // For load-more, the insert is signalled at the adapter's last position with a
                    // count of one page, and a full refresh follows.
                    sRecyclerView.notifyDataInsert(mAdapter.getItemCount() - 1, indexCont);
                    sRecyclerView.notifyDataSetChanged();
                }
            }
        }
        showUI(1);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current tab from offset 0 and keeps status unchanged.
        mData.clear();
        index = 0;
        isLoadMore = false;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances by one page, so from index 6 the next request starts at 12. getData skips the
        // spinner because index is no longer 0.
        isLoadMore = true;
        index += indexCont;
        getData();
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void refreshComplete() {

    }

    @OnClick(R.id.ib_fk)
    void onClickKF() {
        ContactCustomeDialog dialog = new ContactCustomeDialog(getActivity(), apiService);
        dialog.showDialog();
    }

    /**
     * 点击正在处理——需要获取数据变更抬头数据，变更状态字段
     */
    @OnClick(R.id.rb_order_list)
    void onClickOrderList() {
        status = ",Status:1";
        mData.clear();
        isShowListUI(true);
        index = 0;
        getData();
    }

    /**
     * 点击历史订单
     */
    @OnClick(R.id.rb_order_history)
    void onClickOrderHistory() {
        // Switches the filter to history and restarts from offset 0. mData is cleared first so
        // rows from the old tab do not mix with the new one.
        status = ",Status:3";
        mData.clear();
        isShowListUI(false);
        index = 0;
        getData();
    }

    /**
     * 根据参数来动态切换显示哪个下划线
     */
    private void isShowListUI(boolean isShowList) {
        iv_order_list.setVisibility(isShowList ? View.VISIBLE : View.INVISIBLE);
        iv_order_history.setVisibility(isShowList ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 根据参数动态设置显示哪些ui
     */
    private void showUI(int i) {
        // The codes are 0 loading, 1 list, 2 empty and 3 error. Only 0 and 3 change the tabs: 3
        // hides them and 0 shows them again, while 1 and 2 leave them as they are.
        if (i == 0) {
            // A load brings back the tabs that the error view hid.
            rg_home.setVisibility(View.VISIBLE);
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            iv_home_nodata.setVisibility(View.GONE);
            home_error.setVisibility(View.GONE);
        } else if (i == 1) {
            sRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            iv_home_nodata.setVisibility(View.GONE);
            home_error.setVisibility(View.GONE);
        } else if (i == 2) {
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            iv_home_nodata.setVisibility(View.VISIBLE);
            // The empty image depends on the tab: history gets one drawable, and every other
            // status gets the other.
            iv_home_nodata.setImageResource(",Status:3".equals(status) ? R.drawable.mylsdd : R.drawable.myxddd);
            home_error.setVisibility(View.GONE);

        } else if (i == 3) {
            home_error.setVisibility(View.VISIBLE);
            sRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            iv_home_nodata.setVisibility(View.GONE);
            rg_home.setVisibility(View.GONE);
        }
    }
}
