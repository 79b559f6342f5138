/*
 * Binds each GoodsBean.Products into one list row, putting its name and quantity into two text
 * views and alternating the row background by position.
 */
package com.torvivo.distribution.work.hptz.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvivo.distribution.R;
import com.torvivo.distribution.work.hptz.bean.GoodsBean;

import java.util.List;

public class GoodsAdjustmentAdapter extends BaseQuickAdapter<GoodsBean.Products, BaseViewHolder> {
    public GoodsAdjustmentAdapter(int layoutResId, @Nullable List<GoodsBean.Products> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean.Products item) {
        ConstraintLayout item_root = helper.getView(R.id.item_root);

        // Even layout positions get white and odd ones f_c_13, so rows 0, 2 and 4 are white and
        // rows 1 and 3 are tinted. Both branches set a color because a recycled holder keeps the
        // previous row's background.
        if (helper.getLayoutPosition() % 2 == 0) {
            item_root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            item_root.setBackgroundColor(getContext().getResources().getColor(R.color.f_c_13));
        }

        helper.setText(R.id.tv_goods_name, item.getProductName());
        // The int is turned into a String first. Passing the bare int would select the setText
        // overload that treats it as a string resource id.
        helper.setText(R.id.tv_original_amount, item.getProductQuantity() + "");
    }
}
