/*
 * Connects AboutAsActivity to its layout. It fills the activity's two TextView fields and routes
 * clicks on four views to onViewClicked. It keeps each clickable view so that unbind can detach
 * its listener. After that, unbind clears those references and nulls the target, so a second
 * unbind throws.
 */
package com.torvivo.distribution.user.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class AboutAsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as its "already cleared" marker.
   */
  private AboutAsActivity target;

  /**
   * This view and the three below are held only so unbind can remove their listeners.
   */
  private View backView;

  private View callView;

  private View privacyView;

  private View agreementView;

  /**
   * Must run on the UI thread with a source view that contains every id below, or binding fails.
   */
  @UiThread
  public AboutAsActivity_ViewBinding(final AboutAsActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws IllegalStateException, using the quoted description in
    // its message, when the id is missing or has a different type.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The same local is reused for each clickable view in turn; the field assignment after each
    // lookup keeps the reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAsActivity target = this.target;
    // A second unbind fails loudly here instead of calling setOnClickListener on views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even an exception later in this method leaves the binding
    // marked as released.
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvVersion = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps the screen alive.
    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
