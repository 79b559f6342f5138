package com.torvivo.distribution.home.fragment;

import android.view.View;

/**
 * Click handler that does nothing when clicked.
 */
class MissionHallBlankClickListener implements View.OnClickListener {
    MissionHallBlankClickListener(MissionHallFragment hallFragment) {
    }

    @Override
    public void onClick( View view) {
    }
}
