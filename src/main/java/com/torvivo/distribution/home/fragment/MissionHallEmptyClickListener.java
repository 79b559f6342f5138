package com.torvivo.distribution.home.fragment;

import android.view.View;

/**
 * Click handler that does nothing when clicked.
 */
class MissionHallEmptyClickListener implements View.OnClickListener {
    MissionHallEmptyClickListener(MissionHallFragment hallFragment) {
    }

    @Override
    public void onClick( View view) {
    }
}
