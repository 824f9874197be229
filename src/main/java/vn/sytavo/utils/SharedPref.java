/*
 * Wraps one SharedPreferences file, reading and writing String and long values.
 */
package vn.sytavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's persistent key/value store: one private preferences file of the app. getPref(key)
 * gives null for a key never written.
 */
public class SharedPref {
    private static final String PREF_NAME = "myg_sdk_pref";

    private final SharedPreferences mPreferences;

    public SharedPref(Context context) {
        // Using the application context keeps this object from holding on to the Activity passed
        // in.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getPref(String key) {
        return getPref(key, null);
    }

    public String getPref(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * A key stored as a String makes getLong throw ClassCastException, so each key must keep one
     * type.
     */
    public long getPref(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void setPref(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void setPref(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
