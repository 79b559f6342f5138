/*
 * Connects RealNameSuccessActivity to its layout. It fills the header title field and routes the
 * back and submit views to onViewClicked with debounced listeners. Both views are kept so that
 * unbind can detach their listeners, and a second unbind throws.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class RealNameSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a repeat.
   */
  private RealNameSuccessActivity target;

  private View backView;

  private View submitView;

  /**
   * Runs on the UI thread; any missing id aborts with IllegalStateException.
   */
  @UiThread
  public RealNameSuccessActivity_ViewBinding(final RealNameSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so a double tap opens LoginActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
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
    RealNameSuccessActivity target = this.target;
    // A second call fails here before it reaches the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;

    // Removing the listeners drops their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
