/*
 * Cancel-button listener for the delivery confirmation dialog; its constructor and onClick run no
 * code.
 */
package com.torvivo.distribution.home.fragment;

import android.view.View;

class DeliveryCancelClickListener implements View.OnClickListener{
    DeliveryCancelClickListener(MyDeliveryFragment myDeliveryFragment){
    }
    @Override
    public void onClick(View v) {
    }
}
