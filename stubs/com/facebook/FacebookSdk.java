// Stand-in for the Facebook SDK's FacebookSdk: keeps the values it is given so tests can read them.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static boolean initialized;
    private static boolean advertiserIDCollectionEnabled;
    private static String applicationId;

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIDCollectionEnabled = enabled;
    }

    public static boolean getAdvertiserIDCollectionEnabled() {
        return advertiserIDCollectionEnabled;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        // Null until setApplicationId here; the SDK reads it from the manifest metadata when
        // initialized.
        return applicationId;
    }
}
