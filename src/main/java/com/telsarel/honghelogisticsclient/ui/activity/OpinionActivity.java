/*
 * Lets the signed-in customer send written feedback. setCreateView wires the commit button to read
 * the text box, and a non-blank entry goes to commitData. commitData posts the text with the saved
 * user id through the injected ApiManager while a progress dialog is shown. A success result
 * closes the screen; any other result or an error keeps it open with a network-error toast.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.utils.GsonUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {

    @Inject
    ApiManager apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // This call is what sets apiService, and commitData uses that field without a null check.
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("意见反馈");
        final EditText et_opinion_content = (EditText) findViewById(R.id.et_opinion_content);
        findViewById(R.id.tv_opinion_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so an entry of only spaces counts as empty and is
                // never sent.
                String content = et_opinion_content.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入意见或建议!");
                } else {
                    commitData(content);
                }
            }
        });
    }

    private void commitData(String content) {
        showPgDialog();
        Map<String, Object> args = new HashMap<>();
        // With no saved user id, the default 0 is sent.
        args.put("ContactId", PrefUtils.getInt(GlobalConstants.USER_ID, 0));
        args.put("Content", content);
        // The map goes out as one JSON string with the keys ContactId and Content. Both callbacks
        // dismiss the dialog shown above, so it does not stay up after either a response or an
        // error.
        apiService.feedback(GsonUtils.mGson.toJson(args), new SimpleCallback<ReturnVo>() {
            @Override
            public void onNext(ReturnVo returnVo) {
                dissMissDialog();
                if (GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    ToastUtils.showToast("提交成功!");
                    finish();
                } else {
                    ToastUtils.showNetError();
                }
            }

            @Override
            public void onError(Throwable e) {
                dissMissDialog();
                ToastUtils.showNetError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
