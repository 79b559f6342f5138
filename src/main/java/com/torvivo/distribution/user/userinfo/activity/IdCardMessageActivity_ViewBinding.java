/*
 * Connects IdCardMessageActivity to its layout. It fills the ten TextView fields that initView
 * later writes, and routes the back and submit views to onViewClicked. Both clickable views are
 * kept so that unbind can detach them. unbind then nulls every field it set and the target, so a
 * second call throws.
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

public class IdCardMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to detect a repeated call.
   */
  private IdCardMessageActivity target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View backView;

  private View submitView;

  /**
   * Must run on the UI thread before initView, since initView writes to these fields straight
   * away.
   */
  @UiThread
  public IdCardMessageActivity_ViewBinding(final IdCardMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted field name if the layout lacks the
    // id or it isn't a TextView.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvMinzu = Utils.findRequiredViewAsType(source, R.id.tv_minzu, "field 'tvMinzu'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvQfq = Utils.findRequiredViewAsType(source, R.id.tv_qfq, "field 'tvQfq'", TextView.class);
    target.tvSxrq = Utils.findRequiredViewAsType(source, R.id.tv_sxrq, "field 'tvSxrq'", TextView.class);
    target.tvQfjg = Utils.findRequiredViewAsType(source, R.id.tv_qfjg, "field 'tvQfjg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debounce here is the only thing stopping one quick double tap from sending submitInfo's
    // request twice.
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
    IdCardMessageActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be freed while the activity object is still
    // referenced.
    target.tvHeaderTitle = null;
    target.tvName = null;
    target.tvSix = null;
    target.tvMinzu = null;
    target.tvBirth = null;
    target.tvIdcard = null;
    target.tvAddress = null;
    target.tvQfq = null;
    target.tvSxrq = null;
    target.tvQfjg = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
