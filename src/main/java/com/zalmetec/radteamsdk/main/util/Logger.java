/*
 * Writes every proxy log line to logcat at debug level under one fixed tag.
 */
package com.zalmetec.radteamsdk.main.util;

import android.util.Log;

/**
 * Log of the Unity proxy.
 */
public class Logger {
    private static final String TAG = "ZalmetecSDK";

    public static void Log(String message) {
        Log.d(TAG, message);
    }
}
