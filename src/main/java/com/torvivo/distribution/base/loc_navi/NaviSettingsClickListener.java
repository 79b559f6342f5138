/*
 * On click, calls IntentLauncher.openLocationSettings with the navigator's activity and the fixed
 * value 999. LocationNavigator wires it to its dialog's secondary button.
 */
package com.torvivo.distribution.base.loc_navi;

import android.view.View;

import com.torvivo.distribution.util.IntentLauncher;

class NaviSettingsClickListener implements View.OnClickListener {
    final LocationNavigator owner;

    NaviSettingsClickListener(LocationNavigator navigator) {
        this.owner = navigator;
    }

    public void onClick(View view) {
        IntentLauncher.openLocationSettings(this.owner.activity, 999);
    }
}
