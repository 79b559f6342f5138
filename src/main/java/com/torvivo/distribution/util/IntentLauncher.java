/*
 * Opens the system location settings, and the result arrives in the activity's onActivityResult
 * under requestCode.
 */
package com.torvivo.distribution.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class IntentLauncher {
    public static void openLocationSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
