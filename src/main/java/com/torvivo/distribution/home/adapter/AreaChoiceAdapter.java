/*
 * Renders a list of AreaBean entries as city rows, each showing its name with an amount in
 * full-width parentheses. The chosen row is marked by colour and a visible dot.
 */
package com.torvivo.distribution.home.adapter;

import com.torvivo.distribution.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.home.bean.AreaBean;

import java.util.List;

public class AreaChoiceAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaChoiceAdapter(int layoutResId, List<AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        // For cityName "A" and amount "12" the label reads "A（12）"; a null amount shows as "null".
        helper.setText(R.id.tv_city_name, item.getCityName() + "（" + item.getAmount() + "）");
        if (item.isChoice()) {
            helper.setTextColor(R.id.tv_city_name, getContext().getResources().getColor(R.color.c_1));
            helper.setGone(R.id.v_dot, false);
        } else {
            helper.setTextColor(R.id.tv_city_name, getContext().getResources().getColor(R.color.c_12));
            helper.setGone(R.id.v_dot, true);
        }
    }
}
