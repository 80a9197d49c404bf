/*
 * Requests one message by the id that newIntent packs, and fills the title, formatted time and
 * content when the answer succeeds with data. The layout's progress bar is hidden on any answer or
 * error. Both callbacks do nothing once the screen is destroyed.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.MessageEntity;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.utils.DateUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

import javax.inject.Inject;

/**
 * 消息详情: loading the message marks it read on the server.
 */
public class MessageDetailsActivity extends BaseActivity {

    /**
     * Private key; newIntent is the only place shown that writes it.
     */
    private static final String KEY_NEWS_ID = "key_news_id";
    @Inject
    ApiManager apiService;

    public static Intent newIntent(Activity activity, int newsId) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra(KEY_NEWS_ID, newsId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("消息详情");
        // The body is built by hand. For example, id 15 gives {Id:15}, and a missing extra sends
        // {Id:0}.
        apiService.getGet_NewsModel("{Id:" + getIntent().getIntExtra(KEY_NEWS_ID, 0) + "}", new SimpleCallback<ReturnVo<MessageEntity>>() {
            @Override
            public void onNext(ReturnVo<MessageEntity> returnVo) {
                // Checked first so that a late answer does not call findViewById on a destroyed
                // screen.
                if (!isShowThis) {
                    return;
                }
                // Hidden before the result is checked, so both the filled case and the empty case
                // stop the spinner.
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                MessageEntity message = returnVo.getData();
                // A failed result code and a success with no Data both end in the toast.
                if (GlobalConstants.SUCCESS.equals(returnVo.getResult()) && message != null) {
                    ((TextView) findViewById(R.id.tv_message_title)).setText(message.getNewsTitle());
                    ((TextView) findViewById(R.id.tv_message_time)).setText(DateUtils.Time2String(message.getPublishTime()));
                    ((TextView) findViewById(R.id.tv_message_content)).setText(message.getNewsContent());
                } else {
                    ToastUtils.showToast("没有数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The same guard as in onNext. A network failure hides the spinner and shows the
                // shared network-error toast.
                if (isShowThis) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    ToastUtils.showNetError();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
