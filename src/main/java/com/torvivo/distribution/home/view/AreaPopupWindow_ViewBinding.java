/*
 * ButterKnife binding for AreaPopupWindow: the constructor finds the recyclerview view inside the
 * given source and assigns it to the popup, and unbind clears that field again.
 */
package com.torvivo.distribution.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class AreaPopupWindow_ViewBinding implements Unbinder {
  private AreaPopupWindow target;

  @UiThread
  public AreaPopupWindow_ViewBinding(AreaPopupWindow target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaPopupWindow target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
