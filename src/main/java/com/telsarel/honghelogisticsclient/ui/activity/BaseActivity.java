/*
 * Shared lifecycle and progress-dialog handling for screens. Subclasses supply a layout, inject
 * themselves into the AppComponent and build their views. isShowThis lets asynchronous callbacks
 * skip view work once the screen is destroyed. At most one progress dialog is referenced at a
 * time.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.global.AppApplication;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

import javax.inject.Inject;

/**
 * Base for screens. onCreate sets getLayoutId(), binds views, injects dependencies, then calls
 * setCreateView. A layout that includes the title bar gets its back button and tv_bar_title.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Inject
    ApiManager apiManager;
    /**
     * Null when the layout has no tv_bar_title, so subclasses that call setText on it need a
     * layout that includes it.
     */
    protected TextView tv_bar_title;
    /**
     * True while the screen lives; request callbacks check it before touching views.
     */
    protected boolean isShowThis;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowThis = true;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        tv_bar_title = (TextView) findViewById(R.id.tv_bar_title);
        View back = findViewById(R.id.iv_bar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Injection runs before setCreateView so that subclasses can use their injected fields
        // there.
        setupActivityComponent(AppApplication.getsInstance().getAppComponent());
        setCreateView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract void setCreateView(@Nullable Bundle savedInstanceState);

    public void showPgDialog() {
        // Dismisses any dialog still showing, so a second call does not leave the first one on
        // screen with nothing left holding it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, R.style.dialog);
        progressDialog.show();
        View v = UIUtils.inflate(R.layout.global_progressbar);
        v.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        progressDialog.setContentView(v);
        // Only a touch outside is blocked; the back key can still cancel the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void dissMissDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so that callbacks arriving during teardown stop updating views. The dialog
        // is dismissed to avoid a leaked window.
        isShowThis = false;
        dissMissDialog();
        super.onDestroy();
    }
}
