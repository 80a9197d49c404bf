/*
 * Connects the fragment to its inflated layout. bind looks up each required view by id, stores the
 * ones the fragment keeps in its fields, and attaches click listeners that call the fragment's
 * handler methods. unbind clears those stored view fields again. Only five views are kept; the
 * rest are looked up just to receive a listener. The description passed with each lookup names the
 * field or method that needs the view, so a missing id fails with a message that points at it.
 */
package com.telsarel.honghelogisticsclient.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsarel.honghelogisticsclient.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view is both stored in mine_icon and given a click listener, which is why its
    // lookup description names the field and onClickUpdateIcon.
    view = finder.findRequiredView(source, R.id.iv_mine_icon, "field 'mine_icon' and method 'onClickUpdateIcon'");
    target.mine_icon = finder.castView(view, R.id.iv_mine_icon, "field 'mine_icon'");
    // Each listener is a DebouncingOnClickListener, so a quick burst of taps reaches the handler
    // once instead of opening several screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickUpdateIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_username, "field 'tv_mine_username'");
    target.tv_mine_username = finder.castView(view, R.id.tv_mine_username, "field 'tv_mine_username'");
    view = finder.findRequiredView(source, R.id.tv_mine_usernumber, "field 'tv_mine_user'");
    target.tv_mine_user = finder.castView(view, R.id.tv_mine_usernumber, "field 'tv_mine_user'");
    view = finder.findRequiredView(source, R.id.tv_mine_version_updpate, "field 'tv_mine_version_updpate'");
    target.tv_mine_version_updpate = finder.castView(view, R.id.tv_mine_version_updpate, "field 'tv_mine_version_updpate'");
    view = finder.findRequiredView(source, R.id.tv_mine_wipe_cache, "field 'tv_mine_wipe_cache'");
    target.tv_mine_wipe_cache = finder.castView(view, R.id.tv_mine_wipe_cache, "field 'tv_mine_wipe_cache'");
    // From here on each view is fetched only to attach a listener; the local variable is reused
    // and the view is not kept on the fragment.
    view = finder.findRequiredView(source, R.id.ll_user_layout, "method 'onClickUserLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickUserLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_update_password, "method 'onClickUpdatePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickUpdatePassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_bouta_us, "method 'onClickBoutaUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBoutaUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_contact_us, "method 'onClickContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickContactUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_opinion, "method 'onClickOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickOpinion();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_agreement, "method 'onClickAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_version_updpate, "method 'onClickUpdateVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickUpdateVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_wipe_cache, "method 'onClickWipeCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickWipeCache();
      }
    });
  }

  /**
   * Clears only the five stored view fields so the fragment stops holding those views; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mine_icon = null;
    target.tv_mine_username = null;
    target.tv_mine_user = null;
    target.tv_mine_version_updpate = null;
    target.tv_mine_wipe_cache = null;
  }
}
