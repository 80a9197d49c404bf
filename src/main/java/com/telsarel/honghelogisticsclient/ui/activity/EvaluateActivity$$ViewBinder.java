/*
 * Attaches EvaluateActivity's view fields and its commit handler to an inflated layout, and
 * detaches them again. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. It then attaches a click listener to the
 * commit view. unbind nulls the same fields that bind set. The ids and field names here correspond
 * to the @Bind fields and the @OnClick method declared in EvaluateActivity, so renaming or adding
 * a bound view touches both classes.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogisticsclient.R;

/**
 * T is bounded by EvaluateActivity so the binder can write that class's package-private fields
 * directly.
 */
public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted text names the field in that error. castView then casts to the field's type,
        // e.g. GridView for gridView.
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.tv_evaluate_orderId, "field 'tv_evaluate_orderId'");
        target.tv_evaluate_orderId = finder.castView(view, R.id.tv_evaluate_orderId, "field 'tv_evaluate_orderId'");
        view = finder.findRequiredView(source, R.id.tv_task_start_location, "field 'tv_task_start_location'");
        target.tv_task_start_location = finder.castView(view, R.id.tv_task_start_location, "field 'tv_task_start_location'");
        view = finder.findRequiredView(source, R.id.tv_task_end_location, "field 'tv_task_end_location'");
        target.tv_task_end_location = finder.castView(view, R.id.tv_task_end_location, "field 'tv_task_end_location'");
        view = finder.findRequiredView(source, R.id.tv_task_content, "field 'tv_task_content'");
        target.tv_task_content = finder.castView(view, R.id.tv_task_content, "field 'tv_task_content'");
        view = finder.findRequiredView(source, R.id.rg_evaluate, "field 'rg_evaluate'");
        target.rg_evaluate = finder.castView(view, R.id.rg_evaluate, "field 'rg_evaluate'");
        view = finder.findRequiredView(source, R.id.et_evaluate_content, "field 'et_evaluate_content'");
        target.et_evaluate_content = finder.castView(view, R.id.et_evaluate_content, "field 'et_evaluate_content'");
        view = finder.findRequiredView(source, R.id.rb_describe, "field 'rb_describe'");
        target.rb_describe = finder.castView(view, R.id.rb_describe, "field 'rb_describe'");
        view = finder.findRequiredView(source, R.id.tv_rb_describe, "field 'tv_rb_describe'");
        target.tv_rb_describe = finder.castView(view, R.id.tv_rb_describe, "field 'tv_rb_describe'");
        view = finder.findRequiredView(source, R.id.rb_logistics, "field 'rb_logistics'");
        target.rb_logistics = finder.castView(view, R.id.rb_logistics, "field 'rb_logistics'");
        view = finder.findRequiredView(source, R.id.tv_rb_logistics, "field 'tv_rb_logistics'");
        target.tv_rb_logistics = finder.castView(view, R.id.tv_rb_logistics, "field 'tv_rb_logistics'");
        view = finder.findRequiredView(source, R.id.rb_service, "field 'rb_service'");
        target.rb_service = finder.castView(view, R.id.rb_service, "field 'rb_service'");
        view = finder.findRequiredView(source, R.id.tv_rb_service, "field 'tv_rb_service'");
        target.tv_rb_service = finder.castView(view, R.id.tv_rb_service, "field 'tv_rb_service'");
        // The commit view is looked up only to receive a listener and no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_opinion_commit, "method 'onClickCommit'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a burst of taps yields one onClickCommit call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCommit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind assigned so the activity no longer holds the views; the click
        // listener set above stays on the view itself.
        target.gridView = null;
        target.tv_evaluate_orderId = null;
        target.tv_task_start_location = null;
        target.tv_task_end_location = null;
        target.tv_task_content = null;
        target.rg_evaluate = null;
        target.et_evaluate_content = null;
        target.rb_describe = null;
        target.tv_rb_describe = null;
        target.rb_logistics = null;
        target.tv_rb_logistics = null;
        target.rb_service = null;
        target.tv_rb_service = null;
    }
}
