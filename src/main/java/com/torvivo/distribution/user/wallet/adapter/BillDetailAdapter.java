/*
 * Binds bill entries to list rows. Every row shows a name and a time, and the status picks the
 * description, sign and color of the amount. Implementing LoadMoreModule turns on the base
 * adapter's load-more support for this list.
 */
package com.torvivo.distribution.user.wallet.adapter;

import com.torvivo.distribution.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.user.wallet.bean.BillDetailBean;

import java.util.List;

public class BillDetailAdapter extends BaseQuickAdapter<BillDetailBean.Data, BaseViewHolder> implements LoadMoreModule{

    public BillDetailAdapter(int layoutResId, List<BillDetailBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailBean.Data item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Status 1 is a withdrawal shown as a negative amount, and its description depends on
        // tx_status, compared as the strings "0" and "1". Status 4 shows the order number with a
        // positive amount. Other statuses set only the name and time.
        if(item.getStatus() == 1){
            if("0".equals(item.getTx_status())){
                helper.setText(R.id.tv_desc, "提现中");
            }else if("1".equals(item.getTx_status())){
                helper.setText(R.id.tv_desc, "已提现");
            }
            helper.setTextColor(R.id.tv_money, getContext().getResources().getColor(R.color.bg_ea));
            helper.setText(R.id.tv_money, "-" + item.getMoney());
        }else if(item.getStatus() == 4){
            helper.setText(R.id.tv_desc, item.getOrderNum());
            helper.setTextColor(R.id.tv_money, getContext().getResources().getColor(R.color.c_12));
            helper.setText(R.id.tv_money, "+" + item.getMoney());
        }
    }

}
