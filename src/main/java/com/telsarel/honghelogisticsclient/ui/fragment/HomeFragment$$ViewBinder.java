/*
 * Connects HomeFragment to its inflated layout. bind looks up each view by id in source, casts it
 * to the type of the matching HomeFragment field and assigns it. It then attaches click listeners
 * that forward the retry, customer-service and two tab buttons to the fragment's handlers. unbind
 * clears the view fields so the fragment stops referring to views from a destroyed layout; the
 * click listeners stay on the views themselves.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogisticsclient.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.rv_home_content, "field 'sRecyclerView'");
    target.sRecyclerView = finder.castView(view, R.id.rv_home_content, "field 'sRecyclerView'");
    view = finder.findRequiredView(source, R.id.rg_home, "field 'rg_home'");
    target.rg_home = finder.castView(view, R.id.rg_home, "field 'rg_home'");
    view = finder.findRequiredView(source, R.id.iv_home_nodata, "field 'iv_home_nodata'");
    target.iv_home_nodata = finder.castView(view, R.id.iv_home_nodata, "field 'iv_home_nodata'");
    view = finder.findRequiredView(source, R.id.iv_order_list, "field 'iv_order_list'");
    target.iv_order_list = finder.castView(view, R.id.iv_order_list, "field 'iv_order_list'");
    view = finder.findRequiredView(source, R.id.iv_order_history, "field 'iv_order_history'");
    target.iv_order_history = finder.castView(view, R.id.iv_order_history, "field 'iv_order_history'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.home_error, "field 'home_error'");
    // home_error is a plain View, so it is assigned without a cast.
    target.home_error = view;
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onClickLoadData'");
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step posted by the previous click, so a fast double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickLoadData();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_fk, "method 'onClickKF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickKF();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_order_list, "method 'onClickOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_order_history, "method 'onClickOrderHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickOrderHistory();
      }
    });
  }

  /**
   * Only the bound fields are cleared; the buttons that have click handlers have no field here.
   */
  @Override public void unbind(T target) {
    target.sRecyclerView = null;
    target.rg_home = null;
    target.iv_home_nodata = null;
    target.iv_order_list = null;
    target.iv_order_history = null;
    target.progressBar = null;
    target.home_error = null;
  }
}
