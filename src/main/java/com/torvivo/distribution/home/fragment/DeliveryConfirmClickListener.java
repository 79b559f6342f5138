/*
 * Confirm-button listener for the delivery confirmation dialog: it captures the fragment and the
 * order id when built and, on click, asks the fragment to mark that order delivered.
 */
package com.torvivo.distribution.home.fragment;

import android.view.View;

class DeliveryConfirmClickListener implements View.OnClickListener{
    final MyDeliveryFragment deliveryFragment;
    final String orderId;

    DeliveryConfirmClickListener(MyDeliveryFragment myDeliveryFragment,String orderId){
        this.deliveryFragment = myDeliveryFragment;
        this.orderId = orderId;
    }
    @Override
    public void onClick(View v) {
        deliveryFragment.markDelivered(orderId);
    }
}
