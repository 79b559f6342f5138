/*
 * Binds BaseWebActivity's title and container views from the given root view. Clicks on the back
 * view are debounced and routed to onViewClicked. unbind clears these references and the listener,
 * and may run only once.
 */
package com.torvivo.distribution.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  private View clickView;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing or has the wrong type, naming the field
    // or method in the message.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextView'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mLinearLayout'", LinearLayout.class);
    clickView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mLinearLayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
