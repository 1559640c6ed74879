/*
 * Static wrappers over one private preferences file. Each call looks the file up again through
 * prefs. Reads return the caller's default when the key is absent.
 */
package com.norvavio.excellentclass.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. They share the file of Utils' own preference helpers, so both read the
 * same login state.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "WPSExcellentclass";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory copy at once, so a later read in this process sees the
        // value. The disk write happens in the background and reports no failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
