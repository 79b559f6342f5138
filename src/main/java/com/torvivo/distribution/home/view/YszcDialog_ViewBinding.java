/*
 * Wires YszcDialog to its inflated view in the ButterKnife manner. The constructor stores
 * tv_content into target.tvContent and attaches debouncing click listeners to cancel_button and
 * tvOpera2, both of which route to target.onViewClicked. unbind reverses this by clearing the
 * field, the listeners and the held views.
 */
package com.torvivo.distribution.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class YszcDialog_ViewBinding implements Unbinder {
  private YszcDialog target;

  /**
   * Held only so unbind can detach the listener later.
   */
  private View viewCancel;

  private View viewAgree;

  @UiThread
  public YszcDialog_ViewBinding(YszcDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing or wrongly typed view fails here, and the string names the
    // field in the error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onViewClicked'");
    viewCancel = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpera2, "method 'onViewClicked'");
    viewAgree = view;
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
    YszcDialog target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
