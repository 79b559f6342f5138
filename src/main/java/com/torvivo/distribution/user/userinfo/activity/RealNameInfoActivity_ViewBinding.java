/*
 * Connects RealNameInfoActivity to its layout. It fills the header and the five data TextView
 * fields, and routes the back view to onViewClicked through a debounced listener. It keeps that
 * view so that unbind can detach it. unbind clears the fields and the target, so a second call
 * throws.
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

public class RealNameInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind relies on this.
   */
  private RealNameInfoActivity target;

  /**
   * Kept only for removing its listener in unbind.
   */
  private View backView;

  /**
   * Runs on the UI thread; a missing or mistyped id aborts binding with IllegalStateException.
   */
  @UiThread
  public RealNameInfoActivity_ViewBinding(final RealNameInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fields must be set before initData's success callback writes to them.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    RealNameInfoActivity target = this.target;
    // A repeated call throws here instead of reaching the null backView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvName = null;
    target.tvSix = null;
    target.tvCardType = null;
    target.tvCardNum = null;
    target.tvCardTime = null;

    // Drops the anonymous listener so it no longer holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
