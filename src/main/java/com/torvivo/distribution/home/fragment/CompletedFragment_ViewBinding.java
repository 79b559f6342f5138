/*
 * Connects the views of the completed-records layout to CompletedFragment's fields and routes
 * clicks on the city row to onViewClickedCity. A required view that is missing or of the wrong
 * type fails at lookup with a message naming the field. unbind reverses the binding by clearing
 * every bound field and the click listener, and it works only once.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvivo.distribution.R;

public class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been cleared.
   */
  private View llCityView;

  @UiThread
  public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rvArea, "field 'rvArea'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the description names both for any
    // error message.
    View view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClickedCity'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap toggles the area panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickedCity(clickedView);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.clArea = Utils.findRequiredViewAsType(source, R.id.cl_area, "field 'clArea'", ConstraintLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    // Clearing target first makes a second call fail here instead of acting on a fragment whose
    // views are already cleared.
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
