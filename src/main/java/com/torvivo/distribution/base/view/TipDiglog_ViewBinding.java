/*
 * Fills the view fields of TipDiglog from a source view and later clears them. The constructor
 * looks up each id, casting where a type is given, and fails if a required view is missing. unbind
 * nulls the same fields and may run only once.
 */
package com.torvivo.distribution.base.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.torvivo.distribution.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TipDiglog_ViewBinding implements Unbinder {
  private TipDiglog target;

  @UiThread
  public TipDiglog_ViewBinding(TipDiglog target, View source) {
    this.target = target;

    // The description string names the field in the exception message that is raised when this id
    // is not found in source.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'tvOpera'", TextView.class);
    target.tvOpera2 = Utils.findRequiredViewAsType(source, R.id.tv_opera2, "field 'tvOpera2'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDiglog target = this.target;
    // After a first unbind the target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvOpera = null;
    target.tvOpera2 = null;
    target.line = null;
  }
}
