/*
 * Connects GoodsAdjustmentActivity to its layout. Eight required views are looked up by id, cast
 * to their declared types and stored in the activity's fields. The back, plus, minus and submit
 * views get debounced click listeners that all call onViewClicked, which then switches on the view
 * id. The four listener views are kept in fields so that unbind can detach them, and unbind also
 * nulls the activity's view fields.
 */
package com.torvivo.distribution.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.R;

public class GoodsAdjustmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private GoodsAdjustmentActivity target;

  private View backView;

  private View submitView;

  private View plusView;

  private View minusView;

  @UiThread
  public GoodsAdjustmentActivity_ViewBinding(final GoodsAdjustmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so removing or
    // retyping one of these views fails as soon as the activity is bound.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.clSp = Utils.findRequiredViewAsType(source, R.id.cl_sp, "field 'clSp'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.clKt = Utils.findRequiredViewAsType(source, R.id.cl_kt, "field 'clKt'", ConstraintLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a fast double tap on plus or minus may count only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jia, "method 'onViewClicked'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jian, "method 'onViewClicked'");
    minusView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdjustmentActivity target = this.target;
    // A second call throws rather than clearing the bindings again.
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

    // Detaching each listener drops its reference to the activity, so these views no longer keep
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
