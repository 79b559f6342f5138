/*
 * Caches the login token and id in a singleton and mirrors them, along with a privacy-consent
 * flag, in SharedPrefsHelper. Setters write to preferences first and update the cache only when
 * that write succeeds, so setToken(null) keeps the old value. Getters reload from preferences
 * whenever the cached value is empty.
 */
package com.torvivo.distribution.util;

import android.text.TextUtils;

public class UserSession {
    private String token;
    private String id;

    public static void setId(String id) {
        if (SharedPrefsHelper.getInstance().put("id", id)) {
            getInstance().id = id;
        }
    }

    public static void setToken(String token) {
        if (SharedPrefsHelper.getInstance().put("token", token)) {
            getInstance().token = token;
        }
    }

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;

    }

    public static boolean isPrivacyAgreed() {
        return (boolean) SharedPrefsHelper.getInstance().get("isYsAgree", false);
    }

    public static String getToken() {
        if (TextUtils.isEmpty(getInstance().token)) {
            // An empty cache is refilled from preferences on each call, so a missing token is
            // looked up every time and comes back as an empty string.
            getInstance().token = (String) SharedPrefsHelper.getInstance().get("token", "");
        }
        return getInstance().token;
    }

    public static void setPrivacyAgreed(boolean agreed) {
        SharedPrefsHelper.getInstance().put("isYsAgree", agreed);
    }

    public static String getId() {
        if (TextUtils.isEmpty(getInstance().id)) {
            getInstance().id = (String) SharedPrefsHelper.getInstance().get("id", "");
        }
        return getInstance().id;
    }

    public static void clear() {
        getInstance().token = null;
        getInstance().id = null;
        // Wiping the whole preferences file also removes the privacy-consent flag.
        SharedPrefsHelper.getInstance().clear();
    }
}
