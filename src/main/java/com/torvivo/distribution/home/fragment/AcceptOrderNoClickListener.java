/*
 * Ignores the fragment given to its constructor and keeps no state, so a button with this listener
 * takes clicks but triggers nothing.
 */
package com.torvivo.distribution.home.fragment;

import android.view.View;

/**
 * Click handler that does nothing when clicked.
 */
class AcceptOrderNoClickListener implements View.OnClickListener {
    AcceptOrderNoClickListener(MissionHallFragment hallFragment) {
    }

    @Override
    public void onClick( View view) {
    }
}
