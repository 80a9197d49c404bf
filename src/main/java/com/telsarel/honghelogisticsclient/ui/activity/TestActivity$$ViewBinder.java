/*
 * Binds TestActivity's list and progress bar by id, failing at bind time if either is absent from
 * the layout. unbind clears both fields, and no click listeners are attached.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.telsarel.honghelogisticsclient.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repos_rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.repos_rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pbLoading, "field 'pbLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.pbLoading = null;
  }
}
