/*
 * Connects RealNameFailActivity to its layout. It fills the header title field and routes the
 * back, submit and finish views to onViewClicked with debounced listeners. All three views are
 * kept so that unbind can remove their listeners, and a second unbind throws.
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

public class RealNameFailActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound or cleared flag that unbind checks.
   */
  private RealNameFailActivity target;

  private View backView;

  /**
   * Held only so unbind can detach its listener.
   */
  private View submitView;

  private View finishView;

  @UiThread
  public RealNameFailActivity_ViewBinding(final RealNameFailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no TextView with this id.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Debounced: a repeat click arriving before the first is handled is dropped.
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
    // Debounced as well, so a double tap on finish calls finish() once.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishView = view;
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
    RealNameFailActivity target = this.target;
    // A repeated unbind fails here, before it touches views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
