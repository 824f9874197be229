// Stand-in for the Facebook SDK's AppEventsLogger: keeps each application it is activated for.
package com.facebook.appevents;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<Application> activated = new ArrayList<>();

    public static void activateApp(Application application) {
        // Only recorded; the SDK would also log an app activation event.
        activated.add(application);
    }
}
