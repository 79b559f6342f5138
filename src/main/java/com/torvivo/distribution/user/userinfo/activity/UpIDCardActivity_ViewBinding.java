/*
 * Binds UpIDCardActivity's views: it looks up the title and the two preview images into the
 * activity's fields, and attaches click listeners to four views that all forward to onViewClicked.
 * The listeners are DebouncingOnClickListener, which collapses rapid repeat taps, so a quick
 * double tap on submit does not start two uploads. unbind reverses all of this and may be called
 * only once.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.R;

public class UpIDCardActivity_ViewBinding implements Unbinder {
  private UpIDCardActivity target;

  /**
   * Kept only so unbind can remove each listener.
   */
  private View viewHeaderBack;

  private View viewFrontPicker;

  private View viewBackPicker;

  private View viewSubmit;

  @UiThread
  public UpIDCardActivity_ViewBinding(final UpIDCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", QMUIRadiusImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_front, "method 'onViewClicked'");
    viewFrontPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewBackPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpIDCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ivUp = null;
    target.ivBack = null;

    // Clearing the listeners drops their captured reference to target, so views that outlive the
    // activity do not hold it through these listeners.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewFrontPicker.setOnClickListener(null);
    viewFrontPicker = null;
    viewBackPicker.setOnClickListener(null);
    viewBackPicker = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
