/*
 * Supplies the footer for a load-more adapter. getRootView inflates one layout that holds every
 * state view, and each getter returns the child used for one load state, found by id in the
 * footer's view holder.
 */
package com.torvivo.distribution.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;

public class StatusViewProvider extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

	@Override
	public View getLoadEndView(BaseViewHolder baseViewHolder) {
		// The end-of-data state uses the view with id empt_view. The load-complete state uses
		// load_end_view.
		return baseViewHolder.findView(R.id.empt_view);
	}

	@Override
	public View getLoadComplete(BaseViewHolder baseViewHolder) {
		return baseViewHolder.findView(R.id.load_end_view);
	}

	@Override
	public View getLoadingView(BaseViewHolder baseViewHolder) {
		return baseViewHolder.findView(R.id.loading_view);
	}

	@Override
	public View getLoadFailView(BaseViewHolder baseViewHolder) {
		return baseViewHolder.findView(R.id.error_view);
	}

	@Override
	public View getRootView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.view_load_more, parent, false);
	}
}
