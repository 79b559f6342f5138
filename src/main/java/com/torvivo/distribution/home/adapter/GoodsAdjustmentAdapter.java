/*
 * Shows each product of a goods adjustment as one list row with its name and quantity, and
 * alternates the row background by position.
 */
package com.torvivo.distribution.home.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;
import com.torvivo.distribution.work.hptz.bean.GoodsBean;

import java.util.List;

/**
 * 商品适配器
 */
public class GoodsAdjustmentAdapter extends BaseQuickAdapter<GoodsBean.Products, BaseViewHolder> {

    /**
     * layoutResId must be a row layout that contains cl_container, tv_goods_name and tv_number,
     * since convert looks up those ids.
     */
    public GoodsAdjustmentAdapter(int layoutResId, List<GoodsBean.Products> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.Products item) {
        ConstraintLayout clContainer = helper.getView(R.id.cl_container);
        // alternate row background colours
        if (helper.getLayoutPosition() % 2 == 0) {
            // Even layout positions get white and odd ones get f_c_13, so positions 0 and 2 are
            // white and position 3 is tinted.
            clContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            clContainer.setBackgroundColor(getContext().getResources().getColor(R.color.f_c_13));
        }

        helper.setText(R.id.tv_goods_name, item.getProductName());
        // Appending "" turns the int into text, so setText receives a CharSequence rather than an
        // int that would be read as a string resource id.
        helper.setText(R.id.tv_number, item.getProductQuantity() + "");
    }
}
