/*
 * Click handler with no action that LocationNavigator passes as its permission dialog's primary
 * button.
 */
package com.torvivo.distribution.base.loc_navi;

import android.view.View;

class NaviCancelClickListener implements View.OnClickListener {
    NaviCancelClickListener(LocationNavigator navigator) {
    }

    public void onClick(View view) {
    }
}
