/*
 * Connects LoginActivity to its layout. The constructor finds each required view in source, stores
 * the typed views in the activity's bound fields, forwards the phone field's afterTextChanged to
 * afterTextChangedPhone and sends every bound click to onViewClicked. Each view that receives a
 * listener is also kept in a field here, so unbind can detach it; unbind then clears both the
 * activity's fields and its own.
 */
package com.torvivo.distribution.user.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

/**
 * One instance serves one target and cannot be reused after unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View closeView;

  private View privacyView;

  private View agreementView;

  private View registerView;

  private View loginRegisterView;

  private View codeView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error, so a layout without one of these ids fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'afterTextChangedPhone'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    phoneView = view;
    // Only afterTextChanged forwards, because the activity listens to the after-change callback
    // alone.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedPhone(s);
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops further clicks on bound views until the current one has been
    // handled, so a double tap reaches onViewClicked once.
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
    // Views with no handler are fetched by type directly and need no field of their own here.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    // The register, agreement and privacy ids are bound only for clicks; the activity holds no
    // field for them.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so the binding counts as used from this point on.
    this.target = null;

    target.etPhone = null;
    target.ivClose = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvLoginRegister = null;
    target.cbXieyi = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
