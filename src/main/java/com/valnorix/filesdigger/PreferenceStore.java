/*
 * Static helpers that each look up the default shared preferences for the given context and read
 * or write a single key.
 */
package com.valnorix.filesdigger;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in its default shared preferences.
 */
class PreferenceStore {
    static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background and reports no failure, but reads from the same
        // preferences see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
