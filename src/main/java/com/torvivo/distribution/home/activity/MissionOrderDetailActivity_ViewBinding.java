/*
 * Connects MissionOrderDetailActivity to the views of its inflated layout and sends clicks from
 * five of those views to the activity's one onViewClicked method. The constructor looks up each
 * view by resource id inside source, assigns the typed ones to the activity's fields and attaches
 * listeners to the clickable ones. It also keeps its own reference to every clickable view so that
 * unbind can remove the listeners later. unbind reverses all of this and can succeed only once,
 * because it clears target before doing anything else.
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

public class MissionOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind treats a null value as proof that the
   * bindings are already gone.
   */
  private MissionOrderDetailActivity target;

  /**
   * Clickable views are stored here so unbind can detach their listeners; iv_call and
   * tv_navigation have no field on the activity, so these references are the only ones this class
   * holds.
   */
  private View viewIvCall;

  private View viewTvNavigation;

  private View viewTvOpera1;

  private View viewTvOpera2;

  private View viewTvOpera3;

  /**
   * Every lookup is required: a missing id makes the ButterKnife Utils call fail, and the quoted
   * text names the field or method in the error.
   */
  @UiThread
  public MissionOrderDetailActivity_ViewBinding(final MissionOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view in turn, because each one is both cast into
    // a field and given a listener.
    View view;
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
    // The lookup and the cast are separate calls so the same view object can fill tvOpera1, be
    // saved in viewTvOpera1 and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_opera1, "field 'tvOpera1' and method 'onViewClicked'");
    target.tvOpera1 = Utils.castView(view, R.id.tv_opera1, "field 'tvOpera1'", TextView.class);
    viewTvOpera1 = view;
    // DebouncingOnClickListener drops clicks that follow another click too quickly, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners forward the clicked view, so onViewClicked has to tell the buttons
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opera2, "field 'tvOpera2' and method 'onViewClicked'");
    target.tvOpera2 = Utils.castView(view, R.id.tv_opera2, "field 'tvOpera2'", TextView.class);
    viewTvOpera2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opera3, "field 'tvOpera3' and method 'onViewClicked'");
    target.tvOpera3 = Utils.castView(view, R.id.tv_opera3, "field 'tvOpera3'", TextView.class);
    viewTvOpera3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method because this view is bound for clicks alone and is
    // never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
    viewIvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    viewTvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the activity fields and listeners
   * below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MissionOrderDetailActivity target = this.target;
    // A second call finds target already null and throws here instead of running the clearing code
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the activity's references to the view hierarchy once
    // the views are no longer needed.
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

    // The anonymous listeners capture target, so clearing them ensures the views no longer keep
    // the activity reachable.
    viewTvOpera1.setOnClickListener(null);
    viewTvOpera1 = null;
    viewTvOpera2.setOnClickListener(null);
    viewTvOpera2 = null;
    viewTvOpera3.setOnClickListener(null);
    viewTvOpera3 = null;
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
  }
}
