/*
 * Drives a screen that shows the logged-in user's name, phone and avatar, the app version and the
 * cache size, and routes taps to the password, feedback, avatar and web pages. Tapping the user
 * area opens a dialog listing the saved accounts from mUsers plus a blank footer row. In that
 * dialog a tap logs in as that account, a long press offers deletion, and the footer adds an
 * account or logs out. Version checks and logins go through the injected apiService inside the
 * progress dialog from showPgDialog, which onError and every onNext branch dismiss. A successful
 * switch rewrites the stored user preferences, refreshes the header and posts an RxBus event.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.data.entity.VersionEntity;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.ui.activity.LoginActivity;
import com.telsarel.honghelogisticsclient.ui.activity.OpinionActivity;
import com.telsarel.honghelogisticsclient.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogisticsclient.ui.activity.WebViewActivity;
import com.telsarel.honghelogisticsclient.ui.activity.clipphoto.MyHeadPhotosActivity;
import com.telsarel.honghelogisticsclient.ui.dialog.DialogUtils;
import com.telsarel.honghelogisticsclient.ui.dialog.VersionUpdateTipdialog;
import com.telsarel.honghelogisticsclient.utils.DataCleanUtils;
import com.telsarel.honghelogisticsclient.utils.GlideUtils;
import com.telsarel.honghelogisticsclient.utils.GsonUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.RxBus;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_mine_icon)
    ImageView mine_icon;
    @Bind(R.id.tv_mine_username)
    TextView tv_mine_username;
    @Bind(R.id.tv_mine_usernumber)
    TextView tv_mine_user;
    @Bind(R.id.tv_mine_version_updpate)
    TextView tv_mine_version_updpate;
    @Bind(R.id.tv_mine_wipe_cache)
    TextView tv_mine_wipe_cache;
    /**
     * Filled by appComponent.inject in setupFragmentComponent; the login and version-check
     * requests depend on it.
     */
    @Inject
    ApiManager apiService;
    /**
     * State of the account-switch dialog. initAlertDialog rebuilds userLayout, mAdapter and
     * mUsers, showDialog assigns alertDialog, and the row holders read mUsers and dismiss
     * alertDialog.
     */
    View userLayout;
    AlertDialog alertDialog;
    UpdateUserAdapter mAdapter;
    /**
     * Holds the saved accounts followed by one blank UserEntity. The adapter treats that last
     * entry as the add-account/log-out row, so the list is never empty once initAlertDialog has
     * run.
     */
    List<UserEntity> mUsers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Fills the header from the stored user, then the cache label; both run again later, after
        // an account switch and after wiping the cache.
        setUserData();
        getCacheDataSize();
    }

    private void setUserData() {
        UserEntity user = UserService.getUser();
        tv_mine_username.setText(user.getContact_Name() == null ? "" : user.getContact_Name());
        tv_mine_user.setText(user.getContact_Phone() == null ? "" : user.getContact_Phone());
        tv_mine_version_updpate.setText(UIUtils.getVersionName());
        GlideUtils.setCenterImageView(user.getAvatar(), mine_icon);
    }

    @Override
    protected void initView(View view) {
    }

    @OnClick(R.id.ll_user_layout)
    void onClickUserLayout() {
        // The list and adapter are rebuilt on every tap, so the dialog reflects accounts added or
        // deleted since it was last opened.
        initAlertDialog();
        showDialog(userLayout);
    }

    private void showDialog(View v) {
        // A new dialog is created each time and kept in alertDialog so the row handlers can
        // dismiss it.
        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_TRADITIONAL).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The transparent background leaves only the inflated account layout visible. The content
        // view is set after show() because the dialog installs its own content when first shown,
        // which would replace a view set earlier.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(v);
    }

    @OnClick(R.id.tv_mine_update_password)
    void onClickUpdatePassword() {
        startActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
    }

    @OnClick(R.id.tv_mine_bouta_us)
    void onClickBoutaUs() {
        startActivity(WebViewActivity.newIntent(getActivity(), UIUtils.getString(R.string.mine_bouta_us), UIUtils.getString(R.string.bouta_us)));
    }

    @OnClick(R.id.tv_mine_contact_us)
    void onClickContactUs() {
        startActivity(WebViewActivity.newIntent(getActivity(), UIUtils.getString(R.string.mine_contact_us), UIUtils.getString(R.string.contact_us)));
    }

    @OnClick(R.id.tv_mine_opinion)
    void onClickOpinion() {
        startActivity(new Intent(getActivity(), OpinionActivity.class));
    }

    @OnClick(R.id.tv_mine_agreement)
    void onClickAgreement() {
        startActivity(WebViewActivity.newIntent(getActivity(), UIUtils.getString(R.string.mine_agreement), UIUtils.getString(R.string.agreement)));
    }

    @OnClick(R.id.ll_mine_version_updpate)
    void onClickUpdateVersion() {
        getAppUpdate();
    }


    @OnClick(R.id.ll_mine_wipe_cache)
    void onClickWipeCache() {
        // Confirmation dialog: confirming clears all caches and recomputes the size label, and
        // either button closes the dialog.
        DialogUtils dualogUtils = new DialogUtils(getActivity(), "清除缓存", null, new DialogUtils.DualogLinetener() {
            @Override
            public void setPositiveButton(DialogInterface dialogInterface, int i) {
                // A failure while clearing is only printed, and the label is then not refreshed,
                // but the dialog is still dismissed.
                try {
                    DataCleanUtils.clearAllCache(getActivity());
                    getCacheDataSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
            }

            @Override
            public void setNegativeButton(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

            @Override
            public void setOnDismissListener(DialogInterface dialogInterface) {

            }
        });
        dualogUtils.showDialogStyle();
    }

    @OnClick(R.id.iv_mine_icon)
    void onClickUpdateIcon() {
        startActivity(new Intent(getActivity(), MyHeadPhotosActivity.class));
    }

    private void initAlertDialog() {
        mUsers.clear();
        // Copies the saved accounts only when a non-empty list exists; either way a blank
        // UserEntity is appended as the footer row. Example: two saved accounts give mUsers a size
        // of 3, with rows 0 and 1 for accounts and row 2 for the add/log-out controls.
        if (UserService.getUserEntityList() != null && UserService.getUserEntityList().size() > 0) {
            mUsers.addAll(UserService.getUserEntityList());
        }
        mUsers.add(new UserEntity());
        userLayout = UIUtils.inflate(R.layout.mine_update_user_layour);
        RecyclerView recyclerView = (RecyclerView) userLayout.findViewById(R.id.rv_mine_update_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must be created after mUsers is filled, since its constructor sizes the
        // selection list from mUsers and marks entry 0 as selected.
        mAdapter = new UpdateUserAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private void getCacheDataSize() {
        try {
            // Any error while computing the size is printed, and the label keeps its previous
            // text.
            String size = DataCleanUtils.getTotalCacheSize(getContext());
            tv_mine_wipe_cache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-row selection flag, kept in a list parallel to mUsers; after a row tap exactly one entry
     * is true.
     */
    class SelectedBean {
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Adapter over mUsers with a parallel list of SelectedBean flags. Binding passes the whole
     * flag list so a row's click can reset the others.
     */
    private class UpdateUserAdapter extends RecyclerView.Adapter<UpdateUserViewHoldew> {
        List<SelectedBean> selectedBean = new ArrayList<>();

        public UpdateUserAdapter() {
            for (int i = 0; i < mUsers.size(); i++) {
                SelectedBean selecte = new SelectedBean();
                selecte.setSelected(false);
                selectedBean.add(selecte);
            }
            // Index 0 always exists because mUsers ends with the blank row, so the first row
            // starts with its check mark shown.
            selectedBean.get(0).setSelected(true);
        }

        @Override
        public UpdateUserViewHoldew onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_layout, parent, false);
            return new UpdateUserViewHoldew(view);
        }

        @Override
        public void onBindViewHolder(UpdateUserViewHoldew holder, int position) {
            holder.bindData(mUsers.get(position),selectedBean.get(position),selectedBean, position);
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }

    /**
     * Row holder for the account list. pos and selecte are set only in bindData, so clicks rely on
     * the holder having been bound first.
     */
    private class UpdateUserViewHoldew extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        int pos;
        UserEntity userEntity;
        LinearLayout ll_user_layout;
        LinearLayout ll_add_user;
        ImageView iv_mine_icon;
        TextView tv_mine_username;
        ImageView iv_user_item_gou;
        TextView tv_add_user;
        TextView tv_out_login;
        TextView tv_mine_usernumber;
        View v_user_xuxian;
        List<SelectedBean> selecte;

        public UpdateUserViewHoldew(View itemView) {
            super(itemView);
            ll_user_layout = (LinearLayout) itemView.findViewById(R.id.ll_user_layout);
            ll_add_user = (LinearLayout) itemView.findViewById(R.id.ll_add_user);
            iv_mine_icon = (ImageView) itemView.findViewById(R.id.iv_mine_icon);
            tv_mine_username = (TextView) itemView.findViewById(R.id.tv_mine_username);
            iv_user_item_gou = (ImageView) itemView.findViewById(R.id.iv_user_item_gou);
            tv_add_user = (TextView) itemView.findViewById(R.id.tv_add_user);
            tv_out_login = (TextView) itemView.findViewById(R.id.tv_out_login);
            tv_mine_usernumber = (TextView) itemView.findViewById(R.id.tv_mine_usernumber);
            v_user_xuxian = itemView.findViewById(R.id.v_user_xuxian);

            itemView.setOnClickListener(this);
            // The long press is registered only when at least one saved account exists besides the
            // footer row, using the list size at the moment the holder is created.
            if (mUsers.size() > 1) itemView.setOnLongClickListener(this);
            tv_add_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tv_add_user keeps the saved accounts and only returns to login, while
                    // tv_out_login also deletes the current account first.
                    outUser(false);
                }
            });
            tv_out_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    outUser(true);
                }
            });
        }

        public void bindData(UserEntity userEntity, SelectedBean selectedBean,List<SelectedBean> seleean, int position) {
            pos = position;
            selecte = seleean;
            this.userEntity = userEntity;
            tv_mine_username.setText(userEntity.getContact_Name() == null ? "" : userEntity.getContact_Name());
            tv_mine_usernumber.setText(userEntity.getContact_Phone() == null ? "" : userEntity.getContact_Phone());
            GlideUtils.setCenterImageView(userEntity.getAvatar(), iv_mine_icon);
            if (selectedBean.isSelected()) {
                iv_user_item_gou.setVisibility(View.VISIBLE);
            } else {
                iv_user_item_gou.setVisibility(View.GONE);
            }
            // The last position is the blank footer entry, so it shows the add/log-out layout
            // instead of the user details and hides the divider.
            if (pos == mUsers.size() - 1) {
                isShowAddUserLayout(true);
            } else {
                isShowAddUserLayout(false);
            }
        }

        private void isShowAddUserLayout(boolean isShow) {
            ll_add_user.setVisibility(isShow ? View.VISIBLE : View.GONE);
            v_user_xuxian.setVisibility(isShow ? View.GONE : View.VISIBLE);
            ll_user_layout.setVisibility(!isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Clears every flag, marks this row and redraws the list, so only one check mark
            // shows.
            for (SelectedBean bean : selecte) {
                bean.setSelected(false);
            }
            selecte.get(pos).setSelected(true);
            mAdapter.notifyDataSetChanged();
            // Rows other than the footer log in again with the stored phone, password and remember
            // flag; tapping the footer only closes the dialog.
            if (pos != mUsers.size() - 1)
                login(userEntity.getContact_Phone(),userEntity.getPassWord(),userEntity.isRememberPassword());
            alertDialog.dismiss();
        }

        @Override
        public boolean onLongClick(View view) {
            // The footer row cannot be deleted. For other rows the account dialog closes before
            // the confirmation opens.
            if (pos != mUsers.size() - 1) {
                alertDialog.dismiss();
                DialogUtils dialogUtils = new DialogUtils(getActivity(), "确认删除帐号:" + userEntity.getContact_Phone(), null, new DialogUtils.DualogLinetener() {
                    @Override
                    public void setPositiveButton(DialogInterface dialogInterface, int i) {
                        deleteUser(userEntity);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void setNegativeButton(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void setOnDismissListener(DialogInterface dialogInterface) {

                    }
                });
                dialogUtils.showDialogStyle();
            }
            // Returns false, so the long press is reported as not consumed.
            return false;
        }
    }

    private void deleteUser(UserEntity userEntity) {
        // Deleting the account that is currently logged in first opens LoginActivity and finishes
        // the host activity; the stored entry is removed in both cases.
        if (userEntity.getContact_Phone().equals(UserService.getUser().getContact_Phone())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
        UserService.deleteUser(userEntity.getContact_Phone());
    }
    private void getAppUpdate() {
        showPgDialog();
        apiService.appUpdate("{VersionCode:\"C\"}", new SimpleCallback<ReturnVo<VersionEntity>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
                dissMissDialog();
            }

            @Override
            public void onNext(ReturnVo<VersionEntity> versionUpdateReturnVo) {
                // Only a success result that carries data does anything beyond closing the
                // progress dialog.
                if (versionUpdateReturnVo.getResult() != null && versionUpdateReturnVo.getResult().equals(GlobalConstants.SUCCESS)) {
                    if (versionUpdateReturnVo.getData() != null) {
                        int versionCode = UIUtils.getVersionCode();
                        VersionEntity versionUpdate = versionUpdateReturnVo.getData();
                        // The fetched version info is cached as JSON under "app_update" before the
                        // comparison, whether or not an update is offered.
                        PrefUtils.removeKey("app_update");
                        PrefUtils.putString("app_update", GsonUtils.mGson.toJson(versionUpdate));
                        Log.d("TAG", "下载路径：" + versionUpdate.getFilePath());
                        // An update dialog appears only when the server's version number is higher
                        // than the installed one and isShowThis is true. Example: with 5
                        // installed, a server value of 6 shows the dialog, while a server value of
                        // 5, or isShowThis being false, gives the up-to-date toast.
                        if (versionUpdate.getVersions() > versionCode && isShowThis) {
                            new VersionUpdateTipdialog(getActivity(), versionUpdate.getVersionName(), versionUpdate.getUpdateDate()
                                    , "安卓", versionUpdate.getFilePath()).show();
                            dissMissDialog();
                        } else {
                            ToastUtils.showToast("当前应用已经是最新版本!");
                            dissMissDialog();
                        }
                    } else {
                        dissMissDialog();
                    }
                } else {
                    dissMissDialog();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /***
     * 登录
     */
    private void login(final String user, final String password, final boolean rememberPassword) {
        showPgDialog();
        // The body is built by string concatenation, so each value is escaped to stay inside its
        // quotes. Example: a password a"b is sent as a\"b.
        apiService.login("{Contact_Phone:\"" + escapeJson(user) + "\"," +
                "PassWord:\"" + escapeJson(password) + "\"}", new SimpleCallback<ReturnVo<UserEntity>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
                dissMissDialog();
            }

            @Override
            public void onNext(ReturnVo<UserEntity> userEntityReturnVo) {
                // Only the success branch changes state, through loginOK; every other branch only
                // shows a toast, and the progress dialog is closed once after the chain.
                if (userEntityReturnVo.getResult() != null && GlobalConstants.SUCCESS.equals(userEntityReturnVo.getResult())) {//成功
                    loginOK(userEntityReturnVo.getData(), password, rememberPassword);
                } else if (userEntityReturnVo.getResult() != null && "203".equals(userEntityReturnVo.getResult())) {//用户不存在
                    ToastUtils.showToast("用户不存在");
                } else if (userEntityReturnVo.getResult() != null && "204".equals(userEntityReturnVo.getResult())) {//用户已停用
                    ToastUtils.showToast("用户已停用");
                } else if (userEntityReturnVo.getResult() != null && "205".equals(userEntityReturnVo.getResult())) {//用户已被删除
                    ToastUtils.showToast("用户已被删除");
                } else if (userEntityReturnVo.getResult() != null && "206".equals(userEntityReturnVo.getResult())) {//用户密码错误
                    ToastUtils.showToast("用户密码错误");
                } else {
                    ToastUtils.showToast("请求失败,请检查网络设置!");
                }
                dissMissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Escapes backslashes and quotes so the value stays inside its JSON string.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; in the reverse order the backslashes
        // added for quotes would be doubled too. Example: a\"b becomes a\\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void loginOK(UserEntity data, String psd, boolean rememberPassword) {
        // The password and remember flag are copied onto the returned entity before it is saved,
        // since a later switch reads them back from the saved entity.
        data.setPassWord(psd);
        data.setRememberPassword(rememberPassword);
        ToastUtils.showToast(tv_mine_username.getText().toString());
        UserService.addUser(data);
        // Replaces the stored id and name of the current user with the new account's, then
        // refreshes the header from UserService.
        PrefUtils.removeKey("user_id");
        PrefUtils.putInt("user_id", data.getContact_ID());
        PrefUtils.removeKey("user_name");
        PrefUtils.putString("user_name", data.getContact_Name());
        setUserData();
        // Posts "newcount" under the "finishTag" tag on RxBus for subscribers elsewhere in the
        // app.
        RxBus.get().post("finishTag", "newcount");
    }

    private void outUser(boolean is) {
        if (is){
            // Removes the saved account whose id is stored as the current user_id; both paths then
            // open login, clear user_id and finish the host activity.
            UserService.deleteUserId(PrefUtils.getInt("user_id", 0));
        }
        startActivity(new Intent(getActivity(),LoginActivity.class));
        PrefUtils.removeKey("user_id");
        getActivity().finish();
    }
    /**
     * Public entry point that updates only the header avatar, leaving the name and phone as they
     * are.
     */
    public void refreshIcon(String avatar) {
        GlideUtils.setCenterImageView(avatar, mine_icon);

    }
}
