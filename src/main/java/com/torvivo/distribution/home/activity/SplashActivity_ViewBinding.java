/*
 * ButterKnife binding for SplashActivity: it finds tvJump, stores it in the activity's field and
 * forwards its debounced clicks to onViewClicked. unbind clears the field and the listener, and a
 * second unbind throws because target is already null.
 */
package com.torvivo.distribution.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View jumpClickView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and serves as both the tvJump field and the skip-click source kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tvJump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tvJump, "field 'tvJump'", TextView.class);
    jumpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJump = null;

    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
  }
}
