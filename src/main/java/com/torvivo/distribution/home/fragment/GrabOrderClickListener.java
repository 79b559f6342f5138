/*
 * Binds one order id to a MissionHallFragment at construction, so many rows can share one fragment
 * while each click still names its own order.
 */
package com.torvivo.distribution.home.fragment;

import android.view.View;

/**
 * Click handler for one order; it passes that order id to grabOrder.
 */
class GrabOrderClickListener implements View.OnClickListener {
    final MissionHallFragment hallFragment;
    final String orderId;

    GrabOrderClickListener(MissionHallFragment hallFragment, String orderId) {
        this.hallFragment = hallFragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick( View view) {
        hallFragment.grabOrder(orderId);
    }
}
