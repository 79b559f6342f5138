/*
 * Fills a store row from one NearbyStoreBean.Content, using the row layout the caller passes as
 * layoutResId. Implementing LoadMoreModule turns on the base adapter's load-more support, so the
 * list can ask for further pages as the user scrolls.
 */
package com.torvivo.distribution.work.store.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;
import com.torvivo.distribution.work.store.bean.NearbyStoreBean;

import java.util.List;

/**
 * One row per nearby store: name, address, distance and phone.
 */
public class NearbyStoreAdapter extends BaseQuickAdapter<NearbyStoreBean.Content, BaseViewHolder> implements LoadMoreModule {
    public NearbyStoreAdapter(int layoutResId, @Nullable List<NearbyStoreBean.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NearbyStoreBean.Content item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_shop_address, item.getShopAddress());
        helper.setText(R.id.tv_distance, item.getDistance());
        helper.setText(R.id.tv_distance_unit, item.getDistanceUnit());
        helper.setText(R.id.tv_shop_phone, item.getShopPhone());
    }
}
