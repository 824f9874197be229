// Stand-in for the AppsFlyer SDK's AppsFlyerLib: keeps the debug flag, the dev key, whether it
// was started and the names of the events logged.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public boolean debugLog;
    public String devKey;
    public boolean started;
    public final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = true;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // eventValues are dropped and nothing is sent, unlike the SDK, which reports the event to
        // AppsFlyer.
        events.add(eventName);
    }
}
