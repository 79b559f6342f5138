/*
 * Binds mission rows of two kinds in one list: type 1 rows show shop details and action buttons
 * chosen by staff role, and type 2 rows show time, fee, distance, address and products. convert
 * dispatches on the holder's view type, which comes from each Content's item type, to one of two
 * bind methods. The mission type given at construction stays fixed and picks the button scheme in
 * both methods.
 */
package com.torvivo.distribution.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;
import com.torvivo.distribution.util.ImageLoader;
import com.torvivo.distribution.home.bean.MissionBean;

import java.util.List;

public class MissionAdapter extends BaseMultiItemQuickAdapter<MissionBean.Content, BaseViewHolder> implements LoadMoreModule {

    private int missionType;

    public MissionAdapter(int missionType, List<MissionBean.Content> data) {
        super(data);
        // Only item types 1 and 2 get layouts, so every Content must carry one of them.
        addItemType(MissionBean.Content.TYPE1, R.layout.item_mission);
        addItemType(MissionBean.Content.TYPE2, R.layout.item_mission_content);
        this.missionType = missionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionBean.Content item) {
        switch (helper.getItemViewType()) {
            case MissionBean.Content.TYPE1:
                bindStaffStatus(helper, item);
                break;
            case MissionBean.Content.TYPE2:
                bindOrderInfo(helper, item);
                break;
        }
    }

    /**
     * 按员工角色绑定按钮状态及门店信息
     */
    void bindStaffStatus(BaseViewHolder helper, final MissionBean.Content item) {
        String staffRole = item.getStaffRole();
        // setGone(id, true) hides a view without keeping its space. Each role branch sets all
        // three views, so a recycled row takes the new role's state. A role other than "1", "2" or
        // "3" sets none of them, and the row keeps its previous state.
        if (missionType == 1) {
            if ("1".equals(staffRole)) {
                helper.setText(R.id.tv_status, "安排配送");
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_distribution, false);
                helper.setGone(R.id.line_mid, false);
            } else if ("2".equals(staffRole)) {
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_distribution, true);
                helper.setGone(R.id.line_mid, true);
            } else if ("3".equals(staffRole)) {
                helper.setText(R.id.tv_status, "接单");
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_distribution, true);
                helper.setGone(R.id.line_mid, true);
            }
        } else {
            // With any mission type other than 1, role "1" hides all buttons. Roles "2" and "3"
            // both show the same "配送完成" button with the distribution view.
            if ("1".equals(staffRole)) {
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_distribution, true);
                helper.setGone(R.id.line_mid, true);
            } else if ("2".equals(staffRole)) {
                helper.setText(R.id.tv_status, "配送完成");
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_distribution, false);
                helper.setGone(R.id.line_mid, true);
            } else if ("3".equals(staffRole)) {
                helper.setText(R.id.tv_status, "配送完成");
                helper.setGone(R.id.tv_status, false);
                helper.setGone(R.id.tv_distribution, false);
                helper.setGone(R.id.line_mid, true);
            }
        }

        ImageLoader.loadImage(getContext(), item.getShopBanner(), helper.getView(R.id.iv_shop));
        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_shop_address, item.getShopAddress());
    }

    /**
     * 绑定订单信息
     */
    void bindOrderInfo(BaseViewHolder helper, MissionBean.Content item) {
        // With mission type 1 the buttons keep the text and background from the layout, since only
        // the other branch changes them. setVisible(false) hides a view but keeps its space.
        if (missionType == 1) {
            helper.setVisible(R.id.tv_accept, true);
            helper.setVisible(R.id.tv_query_address, true);
            helper.setVisible(R.id.tv_shop_contact, false);
        } else {
            String shopId = item.getShopId();
            // An empty or "0" shopId picks the three-button layout. For shopId "12" the row
            // instead shows "完成" with the second background and hides the contact view.
            if (TextUtils.isEmpty(shopId) || "0".equals(shopId)) {
                helper.setVisible(R.id.tv_accept, true);
                helper.setText(R.id.tv_accept, "取货");
                helper.setBackgroundResource(R.id.tv_accept, R.drawable.shape_c1_corner);
                helper.setVisible(R.id.tv_query_address, true);
                helper.setText(R.id.tv_query_address, "附近门店");
                helper.setVisible(R.id.tv_shop_contact, true);
                helper.setText(R.id.tv_shop_contact, "联系顾客");
            } else {
                helper.setVisible(R.id.tv_accept, true);
                helper.setText(R.id.tv_accept, "完成");
                helper.setBackgroundResource(R.id.tv_accept, R.drawable.shape_c2_corner);
                helper.setVisible(R.id.tv_query_address, true);
                helper.setText(R.id.tv_query_address, "联系顾客");
                helper.setVisible(R.id.tv_shop_contact, false);
            }
        }
        helper.setText(R.id.tv_send_time, item.getReserveTime());
        // deliveryFee is shown as given with "元" appended, so "5.5" gives "5.5元".
        helper.setText(R.id.tv_money, item.getDeliveryFee() + "元");
        helper.setText(R.id.tv_distance, item.getDistance());
        helper.setText(R.id.tv_distance_unit, item.getDistanceUnit());
        helper.setText(R.id.tv_shop_address, item.getDeliveryAddress());
        // Both product lines are hidden first, so a recycled row never shows lines from the
        // previous order; the loop then reveals only the lines it fills.
        helper.setGone(R.id.tv_shop_product1, true);
        helper.setGone(R.id.tv_shop_product2, true);
        // orderDetails must not be null. Each detail fills one of two slots: productId 0 the
        // first, any other id the second, and later details overwrite earlier ones. For (0, "A",
        // 2), (5, "B", 1), (7, "C", 3) the lines read "A  X2" and "C  X3".
        for (MissionBean.OrderDetails details : item.getOrderDetails()) {
            if (details.getProductId() == 0) {
                helper.setGone(R.id.tv_shop_product1, false);
                helper.setText(R.id.tv_shop_product1, details.getProductName() + "  X" + details.getProductActualQuantity());
            } else {
                helper.setGone(R.id.tv_shop_product2, false);
                helper.setText(R.id.tv_shop_product2, details.getProductName() + "  X" + details.getProductActualQuantity());
            }
        }
    }
}
