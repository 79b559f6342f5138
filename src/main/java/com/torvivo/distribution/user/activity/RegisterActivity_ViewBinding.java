/*
 * Binds RegisterActivity's views on construction and releases them in unbind. The constructor
 * looks up seven views into the activity's fields. It attaches a TextWatcher to the phone field
 * that forwards each finished edit to afterTextChangedPhone. It gives five views a debounced click
 * listener that calls onViewClicked with the clicked view. The watched view, the watcher and the
 * clicked views are also kept in this object, so unbind can still detach them after it has cleared
 * the activity's fields; unbind may run only once.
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

/**
 * Wires RegisterActivity's bound fields, phone watcher and click handlers, as its annotations say;
 * unbind undoes each one.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses it as its already-cleared marker.
   */
  private RegisterActivity target;

  private TextView phoneView;
  private TextWatcher phoneWatcher;
  private View[] clickViews;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // description string names the field and method in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone' and method 'afterTextChangedPhone'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'", TextView.class);
    // Kept separately because unbind nulls target.etPhone before it removes the watcher.
    phoneView = target.etPhone;
    // Only afterTextChanged forwards, so the activity gets the Editable once after every change to
    // the phone text.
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
    phoneView.addTextChangedListener(phoneWatcher);
    // tv_login has no field on the activity; it is looked up only here, and this array is the only
    // reference unbind has to clear its listener.
    clickViews = new View[] {target.tvCode, target.ivClose,
        Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'"), target.tvAddress, target.tvRegister};
    for (View view : clickViews) {
      // ButterKnife's debouncing listeners share one enabled flag. A click disables all of them
      // until a runnable posted to the main thread turns them back on, so two taps before that
      // runnable runs fire only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails at once instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivClose = null;
    target.tvCode = null;
    target.etName = null;
    target.tvAddress = null;
    target.etCode = null;
    target.tvRegister = null;

    // Removed through the saved reference, because target.etPhone is already null at this point.
    phoneView.removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
