/*
 * On click, calls IntentLauncher.openLocationSettings with the owning helper's activity and the
 * fixed value 999. LocationHelper wires it to its dialog's secondary button.
 */
package com.torvivo.distribution.base.loc_navi;

import android.view.View;

import com.torvivo.distribution.util.IntentLauncher;

class LocationSettingsClickListener implements View.OnClickListener {
    final LocationHelper owner;

    LocationSettingsClickListener(LocationHelper helper) {
        this.owner = helper;
    }

    public void onClick(View view) {
        IntentLauncher.openLocationSettings(this.owner.activity, 999);
    }
}
