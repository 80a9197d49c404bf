/*
 * Connects the order details layout to TaskDetailsActivity. bind looks up each required view in
 * the source by id, casts it to the type of the matching field and stores it on the target. It
 * then attaches debounced click listeners that forward to the activity's handlers for the sign
 * button, the location/evaluate button and the prompt close icon. unbind clears the view fields
 * again. The activity's methods read these fields, so bind must run before any of them touches a
 * view.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogisticsclient.R;

public class TaskDetailsActivity$$ViewBinder<T extends TaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it and call its handler methods
   * when clicked.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from the
    // source. A layout missing any of these ids therefore fails at bind time rather than later
    // with a null field.
    view = finder.findRequiredView(source, R.id.fl_prompt, "field 'fl_prompt'");
    target.fl_prompt = finder.castView(view, R.id.fl_prompt, "field 'fl_prompt'");
    view = finder.findRequiredView(source, R.id.ll_task_detail_content, "field 'll_task_detail_content'");
    target.ll_task_detail_content = finder.castView(view, R.id.ll_task_detail_content, "field 'll_task_detail_content'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    target.tv_global_nodata = finder.castView(view, R.id.tv_global_nodata, "field 'tv_global_nodata'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tv_task_content'");
    target.tv_task_content = finder.castView(view, R.id.tv_task_content, "field 'tv_task_content'");
    view = finder.findRequiredView(source, R.id.tv_task_status, "field 'tv_task_status'");
    target.tv_task_status = finder.castView(view, R.id.tv_task_status, "field 'tv_task_status'");
    view = finder.findRequiredView(source, R.id.tv_task_start_location, "field 'tv_task_start_location'");
    target.tv_task_start_location = finder.castView(view, R.id.tv_task_start_location, "field 'tv_task_start_location'");
    view = finder.findRequiredView(source, R.id.tv_task_end_location, "field 'tv_task_end_location'");
    target.tv_task_end_location = finder.castView(view, R.id.tv_task_end_location, "field 'tv_task_end_location'");
    view = finder.findRequiredView(source, R.id.tv_PickupTime, "field 'tv_PickupTime'");
    target.tv_PickupTime = finder.castView(view, R.id.tv_PickupTime, "field 'tv_PickupTime'");
    view = finder.findRequiredView(source, R.id.tv_DeliveryTime, "field 'tv_DeliveryTime'");
    target.tv_DeliveryTime = finder.castView(view, R.id.tv_DeliveryTime, "field 'tv_DeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_DriverPhone, "field 'tv_DriverPhone'");
    target.tv_DriverPhone = finder.castView(view, R.id.tv_DriverPhone, "field 'tv_DriverPhone'");
    // The description names both the field and the handler because this one view serves both; the
    // text only appears in the failure message.
    view = finder.findRequiredView(source, R.id.btn_details_sign, "field 'btn_details_sign' and method 'onClickDetailsSign'");
    target.btn_details_sign = finder.castView(view, R.id.btn_details_sign, "field 'btn_details_sign'");
    // DebouncingOnClickListener drops further clicks until the current one has been posted back to
    // the main thread. Taps arriving that close together reach onClickDetailsSign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDetailsSign();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_details_dlivery, "field 'btn_details_dlivery' and method 'onClickDetails'");
    target.btn_details_dlivery = finder.castView(view, R.id.btn_details_dlivery, "field 'btn_details_dlivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDetails();
      }
    });
    // The close icon gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_details_prompt, "method 'onClickClosePrompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickClosePrompt();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views and still reference
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.fl_prompt = null;
    target.ll_task_detail_content = null;
    target.progressBar = null;
    target.tv_global_nodata = null;
    target.tv_order_num = null;
    target.tv_task_content = null;
    target.tv_task_status = null;
    target.tv_task_start_location = null;
    target.tv_task_end_location = null;
    target.tv_PickupTime = null;
    target.tv_DeliveryTime = null;
    target.tv_DriverPhone = null;
    target.btn_details_sign = null;
    target.btn_details_dlivery = null;
  }
}
