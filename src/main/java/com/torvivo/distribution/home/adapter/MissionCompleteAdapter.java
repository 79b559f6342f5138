/*
 * Binds mission rows in the same two kinds as MissionAdapter, each with its own completion layout.
 * Type 1 rows show the shop name and a time line, and type 2 rows show the finish time and fee.
 * Implementing LoadMoreModule lets the list page in more rows.
 */
package com.torvivo.distribution.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;
import com.torvivo.distribution.home.bean.MissionBean;

import java.util.List;

public class MissionCompleteAdapter extends BaseMultiItemQuickAdapter<MissionBean.Content, BaseViewHolder> implements LoadMoreModule {


    public MissionCompleteAdapter(List<MissionBean.Content> data) {
        super(data);
        addItemType(MissionBean.Content.TYPE1, R.layout.item_mission_complete);
        addItemType(MissionBean.Content.TYPE2, R.layout.item_mission_content_complete);

    }

    @Override
    protected void convert(BaseViewHolder helper, MissionBean.Content item) {
        switch (helper.getItemViewType()) {
            case MissionBean.Content.TYPE1:
                helper.setText(R.id.tv_shop_name, item.getShopName());
                // Order status "5" switches the header to the cancel time; any other status,
                // including null, shows finishAt. Type 2 rows always show finishAt, whatever the
                // status.
                if ("5".equals(item.getOrderStatus())) {
                    helper.setText(R.id.tv_complete_time, "取消时间：" + item.getCancelAt());
                } else {
                    helper.setText(R.id.tv_complete_time, "完成时间：" + item.getFinishAt());
                }
                break;
            case MissionBean.Content.TYPE2:
                helper.setText(R.id.tv_send_time, "完成时间：" + item.getFinishAt());
                helper.setText(R.id.tv_money, item.getDeliveryFee() + "元");
                break;
        }
    }
}
