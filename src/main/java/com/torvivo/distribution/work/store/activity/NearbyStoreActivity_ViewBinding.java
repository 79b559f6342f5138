/*
 * Connects NearbyStoreActivity to its layout. The constructor fills the refresh, title and list
 * fields from required views and routes back-button clicks through a debouncing listener to
 * onViewClicked. unbind clears those fields, detaches the click listener, and throws if called a
 * second time.
 */
package com.torvivo.distribution.work.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvivo.distribution.R;

public class NearbyStoreActivity_ViewBinding implements Unbinder {
  private NearbyStoreActivity target;

  /**
   * Kept only so that unbind can remove the back-button listener; the activity has no field for
   * this view.
   */
  private View viewLlBack;

  @UiThread
  public NearbyStoreActivity_ViewBinding(final NearbyStoreActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    NearbyStoreActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.tvHeaderTitle = null;
    target.recyclerView = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
