/*
 * Fills a MyTaskHolder's view fields from its item view and connects the location button to the
 * holder's onClickOK. bind looks up each view by ID and casts it to its field type. unbind sets
 * the same fields back to null.
 */
package com.telsarel.honghelogisticsclient.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogisticsclient.R;

public class MyTaskAdapter$MyTaskHolder$$ViewBinder<T extends MyTaskAdapter.MyTaskHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from the layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_task_number, "field 'tv_task_number'");
    target.tv_task_number = finder.castView(view, R.id.tv_task_number, "field 'tv_task_number'");
    view = finder.findRequiredView(source, R.id.tv_task_status, "field 'tv_task_status'");
    target.tv_task_status = finder.castView(view, R.id.tv_task_status, "field 'tv_task_status'");
    view = finder.findRequiredView(source, R.id.tv_task_start_location, "field 'tv_task_start_location'");
    target.tv_task_start_location = finder.castView(view, R.id.tv_task_start_location, "field 'tv_task_start_location'");
    view = finder.findRequiredView(source, R.id.tv_task_end_location, "field 'tv_task_end_location'");
    target.tv_task_end_location = finder.castView(view, R.id.tv_task_end_location, "field 'tv_task_end_location'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tv_task_content'");
    target.tv_task_content = finder.castView(view, R.id.tv_task_content, "field 'tv_task_content'");
    view = finder.findRequiredView(source, R.id.tv_task_time, "field 'tv_task_time'");
    target.tv_task_time = finder.castView(view, R.id.tv_task_time, "field 'tv_task_time'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btn_location' and method 'onClickOK'");
    target.btn_location = finder.castView(view, R.id.btn_location, "field 'btn_location'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that comes before the first
    // has finished, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickOK();
      }
    });
  }

  /**
   * Clears only the field references; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.tv_task_number = null;
    target.tv_task_status = null;
    target.tv_task_start_location = null;
    target.tv_task_end_location = null;
    target.tv_task_content = null;
    target.tv_task_time = null;
    target.btn_location = null;
  }
}
