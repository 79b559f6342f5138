/*
 * Connects KtjhActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's fields, and routes the input's after-text events and four views' clicks to the
 * activity's handlers. It keeps its own reference to every view it attaches a listener to, so
 * unbind can detach them and clear the activity fields. A second unbind call throws.
 */
package com.torvivo.distribution.work.ktjh.activity;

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

public class KtjhActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private KtjhActivity target;

  private View viewLlBack;

  private View viewEtNum;

  /**
   * Kept so that unbind can remove exactly this watcher from the input.
   */
  private TextWatcher viewEtNumTextWatcher;

  private View viewIvClose;

  private View viewTvSubMit;

  private View viewTvTotal;

  @UiThread
  public KtjhActivity_ViewBinding(final KtjhActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with the given description if the id is missing from the
    // layout, so every id used here must exist in the bound view tree.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'afterTextChangedNum'");
    target.etNum = Utils.castView(view, R.id.et_num, "field 'etNum'", EditText.class);
    viewEtNum = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks stay empty.
    viewEtNumTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNum(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener drops a click that comes right after another, then passes it to the
    // shared onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_mit, "field 'tvSubMit' and method 'onViewClicked'");
    target.tvSubMit = Utils.castView(view, R.id.tv_sub_mit, "field 'tvSubMit'", TextView.class);
    viewTvSubMit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and total views have no activity field. They are held here only so their click
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "method 'onViewClicked'");
    viewTvTotal = view;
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
    KtjhActivity target = this.target;
    // Guards against a second call. Target is cleared straight after, so any later call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etNum = null;
    target.ivClose = null;
    target.tvSubMit = null;

    ((TextView) viewEtNum).removeTextChangedListener(viewEtNumTextWatcher);
    viewEtNumTextWatcher = null;
    viewEtNum = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSubMit.setOnClickListener(null);
    viewTvSubMit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvTotal.setOnClickListener(null);
    viewTvTotal = null;
  }
}
