/*
 * Gives the app's fragments one shared creation sequence and a reusable modal progress dialog.
 * onCreateView inflates the subclass layout, binds its views, injects dependencies from the
 * application component, and then calls initView and initData in that order, so both can use bound
 * views and injected fields. isShowThis is true from view creation until onDestroyView, which lets
 * subclasses skip view updates from late callbacks.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.global.AppApplication;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;
    protected boolean isShowThis = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isShowThis = true;
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        AppComponent appComponent = AppApplication.getsInstance().getAppComponent();
        setupFragmentComponent(appComponent);

        initView(view);
        initData();

        return view;
    }

    protected abstract void setupFragmentComponent(AppComponent appComponent);

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    /**
     * Dismisses any dialog still showing before building a new one, so repeated calls leave only
     * one dialog on screen.
     */
    public void showPgDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getActivity(), R.style.dialog);
        progressDialog.show();
        View v = UIUtils.inflate(R.layout.global_progressbar);
        v.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // The custom view is set after show() because the dialog builds its own layout when it is
        // first shown, and that layout would replace a view set earlier.
        progressDialog.setContentView(v);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void dissMissDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        isShowThis = false;
        super.onDestroyView();
    }
}
