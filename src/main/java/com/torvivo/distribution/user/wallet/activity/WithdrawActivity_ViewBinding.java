/*
 * Connects a WithdrawActivity to its layout. The constructor finds each required view, assigns the
 * four view fields, attaches a text watcher to the amount field, and routes clicks on submit, back
 * and the all button to onViewClicked. The watcher forwards only afterTextChanged, so the activity
 * revalidates after each edit, including text set by code. unbind clears the fields, removes the
 * watcher and the click listeners, and throws if called a second time.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    private View backView;
    private View submitView;
    private View allView;
    /**
     * Kept so unbind can remove this same watcher instance, because removeTextChangedListener
     * matches by instance.
     */
    private TextWatcher moneyWatcher;
    private View moneyView;

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'afterTextChangedMoney'");
        target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
        moneyView = view;
        // Two callbacks stay empty because afterTextChangedMoney is bound only to the after-change
        // callback.
        moneyWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChangedMoney(editable);
            }
        };
        ((TextView) view).addTextChangedListener(moneyWatcher);
        target.tvKyye = Utils.findRequiredViewAsType(source, R.id.tv_kyye, "field 'tvKyye'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sub_mit, "field 'tvSubMit' and method 'onViewClicked'");
        target.tvSubMit = Utils.castView(view, R.id.tv_sub_mit, "field 'tvSubMit'", TextView.class);
        submitView = view;
        // Debouncing keeps a quick double tap on submit from starting two authorization requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        allView = view;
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
        WithdrawActivity target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.etMoney = null;
        target.tvKyye = null;
        target.tvSubMit = null;

        ((TextView) moneyView).removeTextChangedListener(this.moneyWatcher);
        // With the watcher removed, later edits no longer reach a target whose fields are now
        // null.
        moneyWatcher = null;
        moneyView = null;

        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        allView.setOnClickListener(null);
        allView = null;
    }
}
