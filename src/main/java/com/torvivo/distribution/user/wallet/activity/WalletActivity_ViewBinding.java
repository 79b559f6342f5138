/*
 * Connects a WalletActivity to its layout. The constructor finds each required view, assigns the
 * seven text fields, and sends clicks on the right header text, the back button and the withdraw
 * button to onViewClicked, which tells them apart by view id. Views that only carry a click
 * listener are kept in fields of this binding so unbind can detach them. unbind clears everything
 * once and throws if called again.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and unbind.
     */
    private WalletActivity target;

    private View backView;
    private View withdrawView;
    /**
     * Held so unbind can remove its listener; the same view is also the activity's tvRightText.
     */
    private View rightTextView;

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText' and method 'onViewClicked'");
        target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
        rightTextView = view;
        // Debouncing drops a click that follows one just handled, so a single tap on the bill link
        // does not start the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvJrjdl = Utils.findRequiredViewAsType(source, R.id.tv_jrjdl, "field 'tvJrjdl'", TextView.class);
        target.tvJrpsl = Utils.findRequiredViewAsType(source, R.id.tv_jrpsl, "field 'tvJrpsl'", TextView.class);
        target.tvJrsr = Utils.findRequiredViewAsType(source, R.id.tv_jrsr, "field 'tvJrsr'", TextView.class);
        target.tvLjsr = Utils.findRequiredViewAsType(source, R.id.tv_ljsr, "field 'tvLjsr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The withdraw button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        withdrawView = view;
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
        WalletActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.tvRightText = null;
        target.tvTotalAmount = null;
        target.tvJrjdl = null;
        target.tvJrpsl = null;
        target.tvJrsr = null;
        target.tvLjsr = null;

        // Detaching the listeners stops later clicks from calling onViewClicked on an activity
        // whose view fields are now null.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        backView.setOnClickListener(null);
        backView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
