/*
 * Binds MyDeliveryFragment's view fields from the inflated layout, wires the ll_city click to
 * onViewClickedCity, and releases all of it in unbind. Each required lookup throws an
 * IllegalStateException naming the field when the layout lacks that id, so a missing view fails at
 * bind time rather than later.
 */
package com.torvivo.distribution.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvivo.distribution.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyDeliveryFragment_ViewBinding implements Unbinder {
    private MyDeliveryFragment target;

    /**
     * Kept so unbind can remove the click listener it set on this view.
     */
    private View cityView;

    @UiThread
    public MyDeliveryFragment_ViewBinding(MyDeliveryFragment fragment, View source) {
        this.target = fragment;
        fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
                SmartRefreshLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        fragment.rvArea=Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'",
                RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClickedCity'");
        fragment.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'",LinearLayout.class);
        cityView = view;
        // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so rapid
        // taps do not toggle the area panel twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        fragment.onViewClickedCity(view);
                    }
        });
        fragment.tvCity = Utils.findRequiredViewAsType(source,R.id.tv_city,"field 'tvCity'",TextView.class);
        fragment.clArea = Utils.findRequiredViewAsType(source,R.id.cl_area,"field 'clArea'", ConstraintLayout.class);
        fragment.view = Utils.findRequiredView(source,R.id.view,"field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeliveryFragment fragment = this.target;
        // A second unbind call throws, because the target is cleared on the first call. The steps
        // below null every bound field and remove the click listener, so neither side keeps the
        // views alive.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.refresh = null;
        fragment.recyclerView = null;
        fragment.rvArea = null;
        fragment.llCity = null;
        fragment.tvCity = null;
        fragment.clArea = null;
        fragment.view = null;
        cityView.setOnClickListener(null);
        cityView = null;
    }
}
