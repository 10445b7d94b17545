/*
 * Thin wrapper over one SharedPreferences file. getInstance builds a new wrapper on every call,
 * but Android caches the preferences object per file name within the process, so all wrappers read
 * and write the same data.
 */
package com.prisario.santasa.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, kept in the file {@link Constants#PREF_KEY_FILE}, the one sign-out
 * resets.
 */
public class PrefManager {

    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(Constants.PREF_KEY_FILE, Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public void setBool(String key, boolean value) {
        // apply() changes the in-memory values immediately and writes to disk in the background,
        // so a get right after a set already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void clearPref() {
        // Removes every key in the file, including PREF_APP_INTRO. Afterwards getBool returns its
        // default of false, and SplashActivity shows the intro again.
        preferences.edit().clear().apply();
    }
}
