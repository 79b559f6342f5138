/*
 * Binds the views of the order-detail screen's layout to the fields of a
 * MissionOrderDetailPsyActivity and later releases them. The constructor looks up each required
 * view in the given root, assigns it to the activity's field and, for seven clickable views,
 * attaches a debouncing listener that forwards every click to the activity's single onViewClicked
 * method. The clickable views are also kept in this object's own fields, so that unbind can detach
 * their listeners. Construct once per bound layout and call unbind exactly once, because a second
 * call throws.
 */
package com.torvivo.distribution.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class MissionOrderDetailPsyActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private MissionOrderDetailPsyActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener even after the
   * matching activity field has been nulled.
   */
  private View viewIvCall;

  private View viewTvAddress;

  private View viewIvNavi;

  private View viewTvOpera1Psy;

  private View viewTvOpera2Psy;

  private View viewTvOpera3Psy;

  /**
   * Back arrow: the activity has no field for it, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View viewIvBack;

  /**
   * Must run on the UI thread, after the activity's layout has been inflated into source, because
   * every lookup is required and there are no fallbacks.
   */
  @UiThread
  public MissionOrderDetailPsyActivity_ViewBinding(final MissionOrderDetailPsyActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing or the view
    // is not the given class; the quoted text names the field in that message.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    target.tvJuliDw = Utils.findRequiredViewAsType(source, R.id.tv_juli_dw, "field 'tvJuliDw'", TextView.class);
    target.tvBdsq = Utils.findRequiredViewAsType(source, R.id.tv_bdsq, "field 'tvBdsq'", TextView.class);
    target.tvKt = Utils.findRequiredViewAsType(source, R.id.tv_kt, "field 'tvKt'", TextView.class);
    // Clickable views follow one pattern: find, cast to the field's type, remember, then attach a
    // listener. All of them call the same onViewClicked, so the activity must branch on v's id.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    viewIvCall = view;
    // The debouncing listener swallows repeat clicks that arrive before it re-enables itself on
    // the main thread, so a double tap on call triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi, "field 'ivNavi' and method 'onViewClicked'");
    target.ivNavi = Utils.castView(view, R.id.iv_navi, "field 'ivNavi'", ImageView.class);
    viewIvNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'clGoods'", ConstraintLayout.class);
    target.tvSq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tvSq'", TextView.class);
    target.tvSqSl = Utils.findRequiredViewAsType(source, R.id.tv_sq_sl, "field 'tvSqSl'", TextView.class);
    target.clKt = Utils.findRequiredViewAsType(source, R.id.cl_kt, "field 'clKt'", ConstraintLayout.class);
    target.tvBdKt = Utils.findRequiredViewAsType(source, R.id.tv_bd_kt, "field 'tvBdKt'", TextView.class);
    target.tvKtSl = Utils.findRequiredViewAsType(source, R.id.tv_kt_sl, "field 'tvKtSl'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvWcsjTitle = Utils.findRequiredViewAsType(source, R.id.tv_wcsj_title, "field 'tvWcsjTitle'", TextView.class);
    target.tvWcsj = Utils.findRequiredViewAsType(source, R.id.tv_wcsj, "field 'tvWcsj'", TextView.class);
    target.tvQhmdTitle = Utils.findRequiredViewAsType(source, R.id.tv_qhmd_title, "field 'tvQhmdTitle'", TextView.class);
    target.tvQhmd = Utils.findRequiredViewAsType(source, R.id.tv_qhmd, "field 'tvQhmd'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_opera1_psy, "field 'tvOpera1Psy' and method 'onViewClicked'");
    target.tvOpera1Psy = Utils.castView(view, R.id.tv_opera1_psy, "field 'tvOpera1Psy'", TextView.class);
    viewTvOpera1Psy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opera2_psy, "field 'tvOpera2Psy' and method 'onViewClicked'");
    target.tvOpera2Psy = Utils.castView(view, R.id.tv_opera2_psy, "field 'tvOpera2Psy'", TextView.class);
    viewTvOpera2Psy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opera3_psy, "field 'tvOpera3Psy' and method 'onViewClicked'");
    target.tvOpera3Psy = Utils.castView(view, R.id.tv_opera3_psy, "field 'tvOpera3Psy'", TextView.class);
    viewTvOpera3Psy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only to the click method, so it is found but neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    MissionOrderDetailPsyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a later unbind fails at the check above rather than
    // acting on a released activity.
    this.target = null;

    target.tvHeaderTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvJuli = null;
    target.tvJuliDw = null;
    target.tvBdsq = null;
    target.tvKt = null;
    target.ivCall = null;
    target.tvAddress = null;
    target.ivNavi = null;
    target.clGoods = null;
    target.tvSq = null;
    target.tvSqSl = null;
    target.clKt = null;
    target.tvBdKt = null;
    target.tvKtSl = null;
    target.tvDdbh = null;
    target.tvXdsj = null;
    target.tvWcsjTitle = null;
    target.tvWcsj = null;
    target.tvQhmdTitle = null;
    target.tvQhmd = null;
    target.clBottom = null;
    target.tvOpera1Psy = null;
    target.tvOpera2Psy = null;
    target.tvOpera3Psy = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep it reachable.
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewIvNavi.setOnClickListener(null);
    viewIvNavi = null;
    viewTvOpera1Psy.setOnClickListener(null);
    viewTvOpera1Psy = null;
    viewTvOpera2Psy.setOnClickListener(null);
    viewTvOpera2Psy = null;
    viewTvOpera3Psy.setOnClickListener(null);
    viewTvOpera3Psy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
