/*
 * A test screen that lists the repositories of a fixed user name. setCreateView builds a vertical
 * RecyclerView with a ListAdapter and passes the adapter to loadData. loadData asks the injected
 * GithubApiService for the repos, runs the request on the io scheduler and delivers results on the
 * main thread. There the adapter receives the list, and the progress bar is hidden when the stream
 * completes or fails.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.GithubApiService;
import com.telsarel.honghelogisticsclient.data.entity.Repo;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.net.ExceptionSubscriber;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.ui.adapter.ListAdapter;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestActivity extends BaseActivity {

    @Inject
    GithubApiService githubApiService;


    /**
     * Bound by the ViewBinder; initView configures it, so binding must happen before
     * setCreateView.
     */
    @Bind(R.id.repos_rv_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.pbLoading)
    ProgressBar pbLoading;

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }


    private void initView(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        ListAdapter mAdapter = new ListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        loadData(mAdapter);
    }

    private void loadData(final ListAdapter mAdapter) {
        // Shows the progress bar until the user's repos are in the adapter or the request fails.
        showLoadding(true);
        // Results are observed on the main thread because the callbacks change the adapter and the
        // progress bar, while the request itself runs on io.
        githubApiService.getRepoData(getUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ArrayList<Repo>>(new SimpleCallback<ArrayList<Repo>>() {
                    @Override
                    public void onNext(ArrayList<Repo> repos) {
                        // The progress bar stays visible here; onComplete hides it after the last
                        // item.
                        mAdapter.setRepos(repos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadding(false);
                        ToastUtils.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        showLoadding(false);
                    }
                }, getApplication()));
    }

    /**
     * The name is fixed, so every load requests the same user's repositories.
     */
    private String getUserName() {
        return "Test";
    }

    private void showLoadding(boolean show) {
        Log.i("info", show + " Repos");
        pbLoading.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
