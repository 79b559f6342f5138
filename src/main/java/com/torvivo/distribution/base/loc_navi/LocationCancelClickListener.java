/*
 * Click handler with no action that LocationHelper passes as its permission dialog's primary
 * button.
 */
package com.torvivo.distribution.base.loc_navi;

import android.view.View;

class LocationCancelClickListener implements View.OnClickListener {
    LocationCancelClickListener(LocationHelper helper) {
    }

    public void onClick(View view) {
    }
}
