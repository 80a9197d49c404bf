/*
 * Lists the signed-in customer's messages in an SRecyclerView. initView sets up the list with
 * refresh only and hands mData to the adapter. initData shows the progress bar and calls getData,
 * which pull-to-refresh also calls. getData asks ApiManager for the messages by the saved phone
 * number and refills mData in place. showData then hides the progress bar, toggles the empty text
 * and redraws the list.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.MessageEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.ui.adapter.MyMessageAdapter;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;
import com.telsarel.honghelogisticsclient.widget.srecyclewrview.OnRecyclerStatusChangeListener;
import com.telsarel.honghelogisticsclient.widget.srecyclewrview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The signed-in customer's messages, unread ones marked; pull to refresh.
 */
public class MessageFragment extends BaseFragment implements OnRecyclerStatusChangeListener {

    @Inject
    ApiManager apiService;
    private SRecyclerView sRecyclerView;
    private View progressBar;
    private TextView tv_global_nodata;
    private MyMessageAdapter mAdapter;
    /**
     * mData is shared with MyMessageAdapter by reference, so clearing and adding here changes the
     * rows directly. It is never replaced, only refilled.
     */
    private final List<MessageEntity> mData = new ArrayList<>();

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        sRecyclerView = (SRecyclerView) view.findViewById(R.id.rv_message_content);
        progressBar = view.findViewById(R.id.progressBar);
        tv_global_nodata = (TextView) view.findViewById(R.id.tv_global_nodata);
        // With load-more switched off, paging is not used, and onLoadMore is left empty.
        sRecyclerView.setLoadmore(false);
        sRecyclerView.setOnRecyclerChangeListener(this);
        sRecyclerView.setItemDecoration(1);
        mAdapter = new MyMessageAdapter(getActivity(), mData);
        sRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        progressBar.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData() {
        UserEntity user = UserService.getUser();
        // The body is built by hand, e.g. a saved phone 123 gives {WechatId:"",PhoneNumber:"123"}.
        // With no saved user the phone is empty.
        apiService.getMessge_News("{WechatId:\"\",PhoneNumber:\"" + (user == null ? "" : user.getContact_Phone()) + "\"}",
                new SimpleCallback<ReturnVo<List<MessageEntity>>>() {
                    @Override
                    public void onNext(ReturnVo<List<MessageEntity>> listReturnVo) {
                        // When isShowThis is false the response is dropped, leaving mData and the
                        // views as they were.
                        if (!isShowThis) {
                            return;
                        }
                        // The list is cleared before the result is checked, so any answer empties
                        // it first. A success with entries refills it, NO_DATA leaves it empty
                        // with no toast, and every other result leaves it empty with a
                        // network-error toast.
                        mData.clear();
                        if (GlobalConstants.SUCCESS.equals(listReturnVo.getResult()) && !StringUtils.isEmpty(listReturnVo.getData())) {
                            mData.addAll(listReturnVo.getData());
                        } else if (!GlobalConstants.NO_DATA.equals(listReturnVo.getResult())) {
                            ToastUtils.showNetError();
                        }
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike a failed result, an error keeps the previous mData, so earlier
                        // messages stay visible after the toast.
                        if (isShowThis) {
                            ToastUtils.showNetError();
                            showData();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showData() {
        progressBar.setVisibility(View.GONE);
        // The empty text appears exactly when mData has no entries.
        tv_global_nodata.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        sRecyclerView.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void refreshComplete() {
    }
}
