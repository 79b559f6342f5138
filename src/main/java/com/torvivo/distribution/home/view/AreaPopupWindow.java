/*
 * A PopupWindow whose only member is a RecyclerView field that ButterKnife fills from the
 * recyclerview id.
 */
package com.torvivo.distribution.home.view;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvivo.distribution.R;

public class AreaPopupWindow extends PopupWindow {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

}
