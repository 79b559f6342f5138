/*
 * Fills one list row for each OrderDetailBean.Products entry, writing its name, ordered quantity
 * and actual quantity into three text views of the given row layout.
 */
package com.torvivo.distribution.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;
import com.torvivo.distribution.order.bean.OrderDetailBean;

import java.util.List;

public class MissionOrderDeatilAdapter extends BaseQuickAdapter<OrderDetailBean.Products, BaseViewHolder> {
    public MissionOrderDeatilAdapter(int layoutResId, List<OrderDetailBean.Products> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.Products item) {
        helper.setText(R.id.tv_sku_name,item.getProductName());
        // The appended "" turns the int into a String, so setText takes the text overload instead
        // of treating, for example, 3 as a string resource id.
        helper.setText(R.id.tv_sku_num,item.getProductQuantity()+"");
        helper.setText(R.id.tv_sku_sj,item.getProductActualQuantity()+"");

    }
}
