/*
 * Binds MissionOrderDetailActivity's view fields and click handling to a layout, following
 * ButterKnife's Unbinder contract. The constructor finds each required view under the given source
 * view and assigns it to the activity's matching field. It also attaches a debouncing click
 * listener to five views, and each listener forwards to target.onViewClicked. unbind undoes all of
 * this. It may run only once and only after the constructor, because it clears target and the
 * fields that hold the listener views.
 */
package com.torvivo.distribution.order.activity;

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

public class MissionOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; it is set to null there, which is how a
   * second unbind call is detected.
   */
  private MissionOrderDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the back and opera4 views
   * have no field on the activity and are held only here.
   */
  private View opera1View;

  private View opera2View;

  private View opera3View;

  private View backView;

  private View opera4View;

  @UiThread
  public MissionOrderDetailActivity_ViewBinding(final MissionOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted description only names the field in that error message.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.clGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'clGoods'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clKt = Utils.findRequiredViewAsType(source, R.id.cl_kt, "field 'clKt'", ConstraintLayout.class);
    target.tvKthssl = Utils.findRequiredViewAsType(source, R.id.tv_kthssl, "field 'tvKthssl'", TextView.class);
    target.tvKthssjsl = Utils.findRequiredViewAsType(source, R.id.tv_kthssjsl, "field 'tvKthssjsl'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvWcsjTitle = Utils.findRequiredViewAsType(source, R.id.tv_wcsj_title, "field 'tvWcsjTitle'", TextView.class);
    target.tvWcsj = Utils.findRequiredViewAsType(source, R.id.tv_wcsj, "field 'tvWcsj'", TextView.class);
    target.tvFzrTitle = Utils.findRequiredViewAsType(source, R.id.tv_fzr_title, "field 'tvFzrTitle'", TextView.class);
    target.tvFzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tvFzr'", TextView.class);
    target.tvPsyTitle = Utils.findRequiredViewAsType(source, R.id.tv_psy_title, "field 'tvPsyTitle'", TextView.class);
    target.tvPsy = Utils.findRequiredViewAsType(source, R.id.tv_psy, "field 'tvPsy'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    // The same view is both a field and a click source, so it is found once with findRequiredView
    // and then cast, instead of looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_opera1, "field 'tvOpera1' and method 'onViewClicked'");
    target.tvOpera1 = Utils.castView(view, R.id.tv_opera1, "field 'tvOpera1'", TextView.class);
    opera1View = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap on a button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked must tell the buttons apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opera2, "field 'tvOpera2' and method 'onViewClicked'");
    target.tvOpera2 = Utils.castView(view, R.id.tv_opera2, "field 'tvOpera2'", TextView.class);
    opera2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opera3, "field 'tvOpera3' and method 'onViewClicked'");
    target.tvOpera3 = Utils.castView(view, R.id.tv_opera3, "field 'tvOpera3'", TextView.class);
    opera3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like iv_back, this view only gets a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvOpera4, "method 'onViewClicked'");
    opera4View = view;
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
    MissionOrderDetailActivity target = this.target;
    // The first unbind nulls target, so any later call lands here and throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvStatus = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.clGoods = null;
    target.recyclerView = null;
    target.clKt = null;
    target.tvKthssl = null;
    target.tvKthssjsl = null;
    target.tvDdbh = null;
    target.tvXdsj = null;
    target.tvWcsjTitle = null;
    target.tvWcsj = null;
    target.tvFzrTitle = null;
    target.tvFzr = null;
    target.tvPsyTitle = null;
    target.tvPsy = null;
    target.clBottom = null;
    target.tvOpera1 = null;
    target.tvOpera2 = null;
    target.tvOpera3 = null;

    // Each listener is an anonymous class that captures target, so it is detached here to stop the
    // views from keeping the activity reachable.
    opera1View.setOnClickListener(null);
    opera1View = null;
    opera2View.setOnClickListener(null);
    opera2View = null;
    opera3View.setOnClickListener(null);
    opera3View = null;
    backView.setOnClickListener(null);
    backView = null;
    opera4View.setOnClickListener(null);
    opera4View = null;
  }
}
