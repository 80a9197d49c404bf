/*
 * Hosts three fragments in one container and switches between them by hiding the current one and
 * showing or adding the chosen one, so each fragment is created once and keeps its state. Badge
 * counts come from two requests that are refreshed on every resume and whenever the RxBus
 * finishTag channel carries newcount. That subscription is registered in setCreateView and
 * unregistered in onDestroy.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.ui.fragment.HomeFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.MessageFragment;
import com.telsarel.honghelogisticsclient.ui.fragment.MineFragment;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.RxBus;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页: tabs for the orders, the messages and the account, with the new-order and unread counts
 * on their tabs.
 */
public class MainActivity extends BaseActivity {

    @Inject
    ApiManager apiService;
    /**
     * Index i here matches tabs[i]. showTab and onResume rely on that order, with index 2 cast to
     * MineFragment.
     */
    private final Fragment[] fragments = {new HomeFragment(), new MessageFragment(), new MineFragment()};
    private TextView[] tabs;
    private TextView tv_main_task_count;
    private TextView tv_main_message_count;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) has nothing to hide and the early
     * return cannot skip it.
     */
    private int current = -1;
    private Observable<String> finishTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_main_task_count = (TextView) findViewById(R.id.tv_main_task_count);
        tv_main_message_count = (TextView) findViewById(R.id.tv_main_message_count);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_main_home),
                (TextView) findViewById(R.id.tv_main_message), (TextView) findViewById(R.id.tv_main_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(index);
                }
            });
        }
        showTab(0);
        // MineFragment posts "newcount" after switching accounts.
        finishTag = RxBus.get().register("finishTag", String.class);
        // Handled on the main thread, so the badge refresh starts from the UI thread.
        finishTag.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if ("newcount".equals(s)) {
                            refreshCounts();
                        }
                    }
                });
    }

    private void showTab(int index) {
        // Tapping the tab already shown is a no-op.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // The first visit adds the fragment; later visits only show it, which keeps its views and
        // state.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main_content, fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the title bar colour and the others get the normal text
            // colour.
            tabs[i].setTextColor(UIUtils.getColor(i == index ? R.color.title_bar : R.color.text_title_color));
        }
        current = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a message or the avatar screen: counts and avatar may have changed.
        refreshCounts();
        UserEntity user = UserService.getUser();
        // getView() is null until the Mine tab has been shown once, so the avatar is refreshed
        // only after that.
        if (user != null && fragments[2].getView() != null) {
            ((MineFragment) fragments[2]).refreshIcon(user.getAvatar());
        }
    }

    private void refreshCounts() {
        getDriverTask_NewCount();
        UserEntity user = UserService.getUser();
        // The body is built by hand. For example, phone 123 gives {PhoneNumber:"123"}, and with no
        // user the phone is empty.
        apiService.messge_CustomerCount("{PhoneNumber:\"" + (user == null ? "" : user.getContact_Phone()) + "\"}",
                new CountCallback(tv_main_message_count));
    }

    /**
     * Shows the customer's new-order count on the orders tab.
     */
    public void getDriverTask_NewCount() {
        // A missing USER_ID falls back to 0, which gives {ContactId:0}.
        apiService.order_NewCount("{ContactId:" + PrefUtils.getInt(GlobalConstants.USER_ID, 0) + "}",
                new CountCallback(tv_main_task_count));
    }

    /**
     * Puts a count answer on a tab's badge; none or zero hides it.
     */
    private class CountCallback implements SimpleCallback<ReturnVo<String>> {
        /**
         * Each request gets its own callback, bound to the badge it updates.
         */
        private final TextView badge;

        CountCallback(TextView badge) {
            this.badge = badge;
        }

        @Override
        public void onNext(ReturnVo<String> returnVo) {
            // Answers that arrive after onDestroy are dropped instead of touching views.
            if (!isShowThis) {
                return;
            }
            String count = GlobalConstants.SUCCESS.equals(returnVo.getResult()) ? returnVo.getData() : null;
            // Example: success with Data "3" shows 3. Data "0", null Data or a failed result hides
            // the badge and clears its text.
            boolean show = count != null && !"0".equals(count);
            badge.setVisibility(show ? View.VISIBLE : View.GONE);
            badge.setText(show ? count : "");
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so bus posts no longer reach this destroyed screen.
        RxBus.get().unregister("finishTag", finishTag);
        super.onDestroy();
    }
}
