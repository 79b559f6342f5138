/*
 * Connects WithdrawDetailActivity to its inflated layout. The constructor looks up each annotated
 * view by id in the given root, stores it in the matching activity field, and wires the back
 * button to onViewClicked. unbind reverses this by clearing every field and the listener, and it
 * may be called only once.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View backView;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type. So every view listed here must exist in the activity's
    // layout.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.viewArrival = Utils.findRequiredView(source, R.id.view_arrival, "field 'viewArrival'");
    target.ivArrival = Utils.findRequiredViewAsType(source, R.id.iv_arrival, "field 'ivArrival'", ImageView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvDealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tvDealtime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener passes each accepted click on to the activity's onViewClicked, which
    // then checks the id.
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
    WithdrawDetailActivity target = this.target;
    // target is cleared before the fields, so a second call hits this check and throws rather than
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvMoney = null;
    target.tvTip = null;
    target.tvState = null;
    target.viewArrival = null;
    target.ivArrival = null;
    target.tvApplyTime = null;
    target.tvDealtime = null;
    target.tvFinishTime = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
