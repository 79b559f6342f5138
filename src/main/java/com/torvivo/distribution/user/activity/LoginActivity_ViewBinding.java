/*
 * ButterKnife binding for LoginActivity. The constructor finds each required view in source and
 * assigns the activity's view fields. It wires et_phone through a TextWatcher to
 * afterTextChangedPhone, and six views through debounced click listeners to onViewClicked. It
 * keeps its own references to those views and to the watcher so that unbind can detach every
 * listener and null every field.
 */
package com.torvivo.distribution.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginActivity target;

  /**
   * These references exist only so that unbind can remove the listeners; tv_register, tv_agreement
   * and tv_privacy have no matching field in the activity.
   */
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View closeView;
  private View codeView;
  private View loginView;
  private View registerView;
  private View agreementView;
  private View privacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw when the id is missing or the view has the wrong type,
    // so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'afterTextChangedPhone'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    phoneView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // declared on afterTextChangedPhone.
    phoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedPhone(p0);
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // ButterKnife's debouncing listener ignores a click that follows another debounced click too
    // closely, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_code has no listener, so it needs no saved reference for unbind.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind call throws.
    this.target = null;

    target.etPhone = null;
    target.ivClose = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvLoginRegister = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    // Each listener captures the activity, so it is removed before the view reference is dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
