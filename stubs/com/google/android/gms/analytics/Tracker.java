// Stand-in for Google Analytics' Tracker: keeps its settings, and each sent hit (with the current
// screen name under "&cd") in sentHits.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public static final List<Map<String, String>> sentHits = new ArrayList<>();

    public final String trackingId;
    public boolean exceptionReporting;
    public long sessionTimeout;
    public boolean advertisingIdCollection;
    public boolean autoActivityTracking;
    public String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Nothing is sent anywhere: the hit is only appended to sentHits, which all trackers share.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        sentHits.add(hit);
    }
}
