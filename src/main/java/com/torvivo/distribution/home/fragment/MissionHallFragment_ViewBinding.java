/*
 * Finds each of the fragment's bound views in the given root view, stores them on the fragment,
 * and sends clicks on the city header to onViewClickedCity; unbind clears all of it.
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

public class MissionHallFragment_ViewBinding implements Unbinder {
    private MissionHallFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View llCityView;

    @UiThread
    public MissionHallFragment_ViewBinding(final MissionHallFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type, so a
        // layout lacking one fails here.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        llCityView = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClickedCity'");
        target.llCity = Utils.castView(llCityView, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        // The debouncing listener drops rapid repeat clicks before they reach onViewClickedCity.
        llCityView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClickedCity(v);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.clArea = Utils.findRequiredViewAsType(source, R.id.cl_area, "field 'clArea'", ConstraintLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @CallSuper
    public void unbind() {
        MissionHallFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.recyclerView = null;
        target.rvArea = null;
        target.llCity = null;
        target.tvCity = null;
        target.clArea = null;
        target.view = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
    }
}
