// Stand-in for Google Analytics' GoogleAnalytics: keeps its dispatch period and makes Trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public int localDispatchPeriod;

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Only stored; no hits are ever dispatched here.
     */
    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
