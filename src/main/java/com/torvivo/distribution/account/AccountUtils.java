/*
 * Treats a non-empty session token as logged in. Logout clears the session, then starts the login
 * screen and finishes the calling activity.
 */
package com.torvivo.distribution.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torvivo.distribution.user.login.activity.LoginActivity;
import com.torvivo.distribution.util.UserSession;

public class AccountUtils {
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getToken());
    }

    public static void logout(Activity activity) {
        UserSession.clear();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
