/*
 * Wraps one private SharedPreferences file behind a process-wide singleton that stores and reads
 * values by their runtime type. put and get choose the preference method from the simple class
 * name of the value or default: Integer, Boolean, Float, Long and String map to the matching typed
 * calls. Any other object is stored as a Gson JSON string and rebuilt with the default's class.
 * The file is opened through MyApplication.instance, which must exist before the first getInstance
 * call.
 */
package com.torvivo.distribution.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvivo.distribution.home.MyApplication;

/**
 * 对SharedPreference进行一层封装
 */

public class SharedPrefsHelper {
    private SharedPreferences prefs;
    private String prefsName = "xiaobud";


    private SharedPrefsHelper() {
        prefs = MyApplication.instance.getApplicationContext().getSharedPreferences(prefsName, 0x0000);
    }

    private static class SingletonHolder {
        /**
         * Created the first time getInstance touches this holder; class initialization ensures
         * only one instance is built.
         */
        private static final SharedPrefsHelper instance = new SharedPrefsHelper();
    }


    public static SharedPrefsHelper getInstance() {
        return SingletonHolder.instance;
    }


    public boolean put(String key, Object object) {

        // Null is rejected before any edit and returns false; UserSession relies on that to keep
        // its cached value unchanged.
        if (object == null)
            return false;

        SharedPreferences.Editor editor = prefs.edit();
        boolean success = false;
        String type = object.getClass().getSimpleName();
        try {
            switch (type) {
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                case "String":
                    editor.putString(key, (String) object);
                    break;
                default:
                    editor.putString(key, new Gson().toJson(object));

            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // apply writes asynchronously and runs even when the switch failed, saving whatever the
        // editor holds.
        editor.apply();

        return success;
    }

    public Object get(String key, Object def) {
        Object object = def;
        // def must be non-null, since its class decides how the value is read. A stored value of
        // another type makes the typed getter throw, and the method then returns null instead of
        // def.
        String type = def.getClass().getSimpleName();
        try {
            switch (type) {
                case "Integer":
                    object = prefs.getInt(key, (Integer) def);
                    break;
                case "Boolean":
                    object = prefs.getBoolean(key, (Boolean) def);
                    break;
                case "Float":
                    object = prefs.getFloat(key, (Float) def);
                    break;
                case "Long":
                    object = prefs.getLong(key, (Long) def);
                    break;
                case "String":
                    object = prefs.getString(key, (String) def);
                    break;
                default:
                    Gson gson = new Gson();
                    String jsonString = prefs.getString(key, "");
                    // With nothing stored, object keeps def, so a missing key returns the default
                    // object itself.
                    if (!jsonString.equals(""))
                        if (jsonString.length() > 0) {
                            object = gson.fromJson(jsonString, def.getClass());
                        }
            }

        } catch (Exception e) {
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Clear all shared preferences.
     */
    public void clear() {
        Context context = MyApplication.instance.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(prefsName, 0x0000);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously and wipes every key in the file, not only the session ones.
        editor.commit();
    }


}
