/*
 * Connects a BillDetailActivity to its inflated layout. The constructor looks up the required
 * views by id, stores them in the activity's fields, and routes clicks on the month label and the
 * back button to onViewClicked. unbind reverses this by clearing those fields and listeners, and
 * it may run only once per binding.
 */
package com.torvivo.distribution.user.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BillDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding is already released.
     */
    private BillDetailActivity target;

    private View backView;
    private View tvTimeView;

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        // The debouncing listener drops a repeat click that arrives right after one already
        // handled, so a double tap opens the picker or finishes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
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
        BillDetailActivity target = this.target;
        // A second unbind fails here rather than clearing views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.tvTime = null;
        target.refresh = null;
        target.recyclerView = null;

        // Removing the listeners keeps these views from calling back into the released activity.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
