/*
 * Three separate helpers: reading the installed version name, handing a number to the dialer, and
 * finding the download folder for updates through the application singleton.
 */
package com.torvivo.distribution.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.torvivo.distribution.home.MyApplication;

import java.io.File;

public class AppInfo {
    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup fails, so callers can show the result
        // without a null check.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when the context is not an activity, such as the application; without it
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Folder the update APK is downloaded to, ending with a separator.
     */
    public static String getApkDownloadPath() {
        // The app-specific external folder, which is removed along with the app.
        File dir = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir.getPath() + File.separator;
    }
}
