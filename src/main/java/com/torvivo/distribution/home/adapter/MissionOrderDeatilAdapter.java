/*
 * Shows each order product as one list row with its name, the ordered quantity and the actual
 * quantity.
 */
package com.torvivo.distribution.home.adapter;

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
        helper.setText(R.id.tv_goods_name, item.getProductName());
        // The int quantities are joined with "" so they are shown as text rather than passed as
        // resource ids; for example, 12 ordered and 10 actual display as "12" and "10".
        helper.setText(R.id.tv_ddsl, item.getProductQuantity() + "");
        helper.setText(R.id.tv_sku_sj, item.getProductActualQuantity() + "");
    }
}
