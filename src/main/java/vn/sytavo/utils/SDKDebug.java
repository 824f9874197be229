/*
 * Wraps android.util.Log under one fixed tag, so the SDK's output can be filtered and its verbose
 * levels switched off together.
 */
package vn.sytavo.utils;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines are written only when DEBUG is on (setDebugEnable);
 * warnings and errors always.
 */
public class SDKDebug {
    private static final String TAG = "MYGSdk";

    /**
     * Public and mutable, so any code can switch verbose logging on or off at run time.
     */
    public static boolean DEBUG = false;

    public static void d(String msg) {
        if (DEBUG) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (DEBUG) Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * These overloads log under the caller's own tag and, like the one-argument forms, ignore
     * DEBUG.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
