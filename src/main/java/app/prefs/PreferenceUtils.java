/*
 * Opens the app's default SharedPreferences file: getPreferences combines the name and mode
 * helpers into one lookup on the given Context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;

public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(getPreferencesName(context), getMode());
    }

    public static String getPreferencesName(Context context) {
        // The name depends only on the package, so every Context in the app gets the same file;
        // for package com.example it is com.example_preferences.
        return context.getPackageName() + "_preferences";
    }

    public static int getMode() {
        return Context.MODE_PRIVATE;
    }

    public interface Listener {
    }

    public interface Callback {
    }

    public SharedPreferences.Editor edit() {
        throw null;
    }

    public void attachPreference(Preference preference) {
        throw null;
    }

    public Listener getListener() {
        throw null;
    }

    public Callback getCallback() {
        throw null;
    }

    public PreferenceStore getFallbackStore() {
        throw null;
    }

    public SharedPreferences getSharedPreferences() {
        throw null;
    }
}
