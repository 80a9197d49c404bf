/*
 * Changes the signed-in account's password. setCreateView keeps the two password fields and sends
 * taps on the change button, minus rapid repeats, to onClickChangePass. That method checks the
 * entries and builds a request from the saved UserEntity plus the new password. It sends the
 * request through the injected ApiManager while a progress dialog is shown, and only a success
 * result updates the stored user and closes the screen.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.utils.ButtonUtils;
import com.telsarel.honghelogisticsclient.utils.GsonUtils;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 修改密码 of the signed-in account; the saved account keeps the new password for switching.
 */
public class UpdatePasswordActivity extends BaseActivity {

    @Inject
    ApiManager apiService;
    /**
     * These are kept as fields because onClickChangePass reads them after setCreateView has run.
     */
    private EditText et_new_password;
    private EditText et_confirm_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("修改密码");
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_changePass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ButtonUtils decides, per button id, whether this tap follows the last one too
                // closely. Such taps are dropped so that one press does not send two requests.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_changePass)) {
                    onClickChangePass();
                }
            }
        });
    }

    private void onClickChangePass() {
        // The password is not trimmed, unlike the feedback text. Spaces count and must match the
        // confirmation exactly, so "abc " and "abc" are rejected as different.
        final String password = et_new_password.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入新密码!");
        } else if (!password.equals(et_confirm_password.getText().toString())) {
            ToastUtils.showToast("两次输入的密码不一致!");
        } else {
            // Name and phone come from the saved user. The same object is updated on success, so
            // it is captured as final for the callback.
            final UserEntity user = UserService.getUser();
            Map<String, String> args = new HashMap<>();
            args.put("Name", user.getContact_Name());
            args.put("WechatId", "");
            args.put("PhoneNumber", user.getContact_Phone());
            args.put("Password", password);
            showPgDialog();
            apiService.contact_UpdatePassword(GsonUtils.mGson.toJson(args), new SimpleCallback<ReturnVo>() {
                @Override
                public void onNext(ReturnVo returnVo) {
                    dissMissDialog();
                    if (GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                        // Only here, after the server has accepted the change, is the stored copy
                        // updated; a failed or errored request leaves the old password saved.
                        user.setPassWord(password);
                        UserService.addUser(user);
                        ToastUtils.showToast("密码修改成功!");
                        finish();
                    } else {
                        ToastUtils.showToast("密码修改失败!");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An error closes the dialog but keeps the screen and the typed entries.
                    dissMissDialog();
                    ToastUtils.showNetError();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
