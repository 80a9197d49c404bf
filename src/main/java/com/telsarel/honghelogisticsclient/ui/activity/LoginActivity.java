/*
 * Runs sign-in. Saved accounts from UserService are listed as tappable rows, and the first one
 * fills the form at start. The login button checks both fields, sends them as JSON and maps the
 * server's result code either to loginOK or to a toast. On success the account is stored with the
 * chosen password setting, the user id and name go to preferences, and MainActivity replaces this
 * screen.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.utils.GsonUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 登录: phone and password; a saved account fills them in, its password only when remembered.
 */
public class LoginActivity extends BaseActivity {

    @Inject
    ApiManager apiService;
    private EditText et_login_phone;
    private EditText et_login_password;
    private CheckBox cb_login_remember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("登录");
        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        cb_login_remember = (CheckBox) findViewById(R.id.cb_login_remember);
        LinearLayout ll_login_accounts = (LinearLayout) findViewById(R.id.ll_login_accounts);
        List<UserEntity> users = UserService.getUserEntityList();
        // A null list and an empty list both leave the account list empty and the form blank.
        if (users != null) {
            // Declared final so that each row's listener keeps its own account.
            for (final UserEntity user : users) {
                TextView account = new TextView(this);
                account.setPadding(0, 16, 0, 16);
                // A missing name shows as blank instead of the text null.
                account.setText(user.getContact_Phone() + "  " + (user.getContact_Name() == null ? "" : user.getContact_Name()));
                account.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fillAccount(user);
                    }
                });
                ll_login_accounts.addView(account);
            }
            if (users.size() > 0) {
                // Prefills the form from the first saved account; which account that is depends on
                // UserService's ordering.
                fillAccount(users.get(0));
            }
        }
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLogin();
            }
        });
    }

    private void fillAccount(UserEntity user) {
        et_login_phone.setText(user.getContact_Phone());
        // A password is shown only when it was remembered. Otherwise the field is cleared, so
        // switching accounts does not leave the previous password behind.
        et_login_password.setText(user.isRememberPassword() ? user.getPassWord() : "");
        cb_login_remember.setChecked(user.isRememberPassword());
    }

    private void onClickLogin() {
        // The phone is trimmed but the password is not, so spaces in a password are kept.
        String phone = et_login_phone.getText().toString().trim();
        String password = et_login_password.getText().toString();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入手机号和密码!");
            return;
        }
        // The checkbox is read at tap time, not when the account was filled in.
        login(phone, password, cb_login_remember.isChecked());
    }

    private void login(String user, final String password, final boolean rememberPassword) {
        showPgDialog();
        Map<String, String> args = new HashMap<>();
        args.put("Contact_Phone", user);
        args.put("PassWord", password);
        // The body is a JSON object. For example, phone 123 and password abc give
        // {"Contact_Phone":"123","PassWord":"abc"}, with no fixed key order because the map is a
        // HashMap.
        apiService.login(GsonUtils.mGson.toJson(args), new SimpleCallback<ReturnVo<UserEntity>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
                dissMissDialog();
            }

            @Override
            public void onNext(ReturnVo<UserEntity> userEntityReturnVo) {
                // Only the success code leads to loginOK. Each listed code gets its own message,
                // and any other code gets the network message.
                String result = userEntityReturnVo.getResult();
                if (GlobalConstants.SUCCESS.equals(result)) {//成功
                    loginOK(userEntityReturnVo.getData(), password, rememberPassword);
                } else if ("203".equals(result)) {//用户不存在
                    ToastUtils.showToast("用户不存在");
                } else if ("204".equals(result)) {//用户已停用
                    ToastUtils.showToast("用户已停用");
                } else if ("205".equals(result)) {//用户已被删除
                    ToastUtils.showToast("用户已被删除");
                } else if ("206".equals(result)) {//用户密码错误
                    ToastUtils.showToast("用户密码错误");
                } else {
                    ToastUtils.showToast("请求失败,请检查网络设置!");
                }
                // Runs after every branch, including success, where loginOK has already called
                // finish().
                dissMissDialog();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Stores the account as the account page does after a switch, then opens the main screen.
     */
    private void loginOK(UserEntity data, String psd, boolean rememberPassword) {
        // The typed password and the checkbox choice are written into the server's entity before
        // saving, because that entity is what gets stored.
        data.setPassWord(psd);
        data.setRememberPassword(rememberPassword);
        UserService.addUser(data);
        PrefUtils.removeKey(GlobalConstants.USER_ID);
        PrefUtils.putInt(GlobalConstants.USER_ID, data.getContact_ID());
        PrefUtils.removeKey(GlobalConstants.USER_NAME);
        PrefUtils.putString(GlobalConstants.USER_NAME, data.getContact_Name());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
