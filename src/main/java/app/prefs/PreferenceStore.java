/*
 * Abstract typed key-value store: each getter takes a default from the caller, and each put writes
 * one value under a string key.
 */
package app.prefs;

public abstract class PreferenceStore {

    public abstract int getInt(String key, int defValue);

    public abstract String getString(String key, String defValue);

    public abstract boolean getBoolean(String key, boolean defValue);

    public abstract void putInt(String key, int value);

    public abstract void putString(String key, String value);

    public abstract void putBoolean(String key, boolean value);
}
