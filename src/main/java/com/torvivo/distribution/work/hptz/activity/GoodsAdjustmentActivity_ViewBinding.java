/*
 * Connects GoodsAdjustmentActivity to its inflated layout. The constructor finds each annotated
 * view by id in the given root and assigns the matching activity field. It then attaches a click
 * listener to each of the back, decrease, increase and submit views; all four forward to
 * onViewClicked, which tells them apart by id. unbind clears the fields and detaches the four
 * listeners, and it may run only once.
 */
package com.torvivo.distribution.work.hptz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class GoodsAdjustmentActivity_ViewBinding implements Unbinder {
  private GoodsAdjustmentActivity target;

  private View backView;

  /**
   * Each clickable view is kept in its own field only so unbind can detach its listener.
   */
  private View decreaseView;

  private View increaseView;

  private View submitView;

  @UiThread
  public GoodsAdjustmentActivity_ViewBinding(final GoodsAdjustmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has another type. So all eight
    // views here and the four clickable ones below must exist.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.clSp = Utils.findRequiredViewAsType(source, R.id.cl_sp, "field 'clSp'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clKt = Utils.findRequiredViewAsType(source, R.id.cl_kt, "field 'clKt'", ConstraintLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These decrease and increase buttons are looked up from the activity's layout root. Their
    // clicks reach onViewClicked, which routes them to the bucket quantity, not to a list row.
    view = Utils.findRequiredView(source, R.id.tv_jian, "method 'onViewClicked'");
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jia, "method 'onViewClicked'");
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // Like the other three, the submit listener is a debouncing listener that hands the click to
    // the activity's single handler.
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
    GoodsAdjustmentActivity target = this.target;
    // Clearing target first makes a second unbind call fail at this check instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.clSp = null;
    target.recyclerView = null;
    target.clKt = null;
    target.tvNumber = null;

    // Each anonymous listener holds the final target parameter, so detaching it drops the views'
    // last path back to the activity through this binding.
    backView.setOnClickListener(null);
    backView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
