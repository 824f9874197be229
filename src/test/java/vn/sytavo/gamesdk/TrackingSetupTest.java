/*
 * Checks which analytics and ad libraries create starts, and with which values, based on the game
 * config served by the test server. Tests change config properties, run TestServer.connect, then
 * read fields and recorded calls on the library classes. The @Before step clears the singleton's
 * private GA tracker by reflection and resets the libraries' static state. Every config change is
 * undone in a finally block so that later tests see the default config.
 */
package vn.sytavo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.gosu.itc.its.ITSSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import sdkserver.SdkServer;
import vn.sytavo.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingSetupTest {

    private final SdkServer server = TestServer.server();
    private final MYGMobileSdk sdk = MYGMobileSdk.getInstance();

    /**
     * Each test's Robolectric app starts with empty prefs, so create fetches the config set here.
     * The stand-ins' recorders and the singleton's GA tracker (built once per process) outlive a
     * test: they are reset as a fresh process would have them.
     */
    @Before
    public void freshProcess() throws Exception {
        // The tracker field is private and is set only once per singleton. Clearing it stops a
        // tracker built by an earlier test from passing or spoiling this test's checks.
        Field tracker = MYGMobileSdk.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        tracker.set(sdk, null);
        AppsFlyerLib af = AppsFlyerLib.getInstance();
        af.devKey = null;
        af.started = false;
        FacebookSdk.setApplicationId(null);
        AdWordsConversionReporter.reports.clear();
        AppEventsLogger.activated.clear();
        Tracker.sentHits.clear();
        ITSSdk.clientId = null;
        ITSSdk.secretKey = null;
    }

    @Test
    public void createStartsEachEnabledServiceWithTheConfigValues() {
        // Spaces are padded on both sides, so the check below proves that create trims the id
        // before passing it to FacebookSdk.
        server.gameConfig().addProperty("facebook_app_id", " LOCAL_FB_APP ");
        try {
            FragmentActivity host = TestServer.host();
            TestServer.connect(host);

            assertTrue(FacebookSdk.isInitialized());
            assertTrue(FacebookSdk.getAdvertiserIDCollectionEnabled());
            assertEquals("LOCAL_FB_APP", FacebookSdk.getApplicationId());
            AppsFlyerLib af = AppsFlyerLib.getInstance();
            assertEquals("LOCAL_APPSFLYER_KEY", af.devKey);
            assertTrue(af.started && af.debugLog);
            // These values, from the dispatch period of 1800 to the AdWords report fields joined
            // by "|", all come from the served config passed through create.
            assertEquals(1800, GoogleAnalytics.getInstance(host).localDispatchPeriod);
            Tracker t = sdk.getDefaultTracker();
            assertEquals("UA-00000000-1", t.trackingId);
            assertEquals(120000, t.sessionTimeout);
            assertTrue(t.exceptionReporting && t.advertisingIdCollection && t.autoActivityTracking);
            assertEquals(List.of("000000000|LOCAL_LABEL|0.00|false"), AdWordsConversionReporter.reports);
            assertEquals(List.of(host.getApplication()), AppEventsLogger.activated);
            assertEquals("LOCAL_VP_CLIENT", ITSSdk.clientId);
            assertEquals("LOCAL_VP_SECRET", ITSSdk.secretKey);
        } finally {
            // Restored to empty, which the config uses when no test sets it.
            server.gameConfig().addProperty("facebook_app_id", "");
        }
    }

    @Test
    public void createWithTheFlagsOffTouchesNoneOfThem() {
        String[] flags = {"enable_appflyer", "enable_ga", "enable_GgAdword", "enable_FA"};
        // All four enable flags are turned off, then set back to true in finally, so the other
        // tests run with every service on.
        for (String flag : flags) server.gameConfig().addProperty(flag, false);
        try {
            TestServer.connect(TestServer.host());

            assertNull(FacebookSdk.getApplicationId());
            assertNull(AppsFlyerLib.getInstance().devKey);
            assertFalse(AppsFlyerLib.getInstance().started);
            // With GA disabled, create builds no tracker, so getDefaultTracker stays null after
            // the reset.
            assertNull(sdk.getDefaultTracker());
            assertTrue(AdWordsConversionReporter.reports.isEmpty());
            assertTrue(AppEventsLogger.activated.isEmpty());
        } finally {
            for (String flag : flags) server.gameConfig().addProperty(flag, true);
        }
    }

    @Test
    public void trackScreenSendsOneScreenViewEachOnlyOnceGaIsOn() {
        // Before any create there is no tracker, so both trackScreen overloads send nothing
        // instead of failing.
        sdk.trackScreen("Name");
        sdk.trackScreen(FragmentActivity.class);
        assertTrue(Tracker.sentHits.isEmpty());

        TestServer.connect(TestServer.host());
        sdk.trackScreen("Name");
        assertEquals(List.of("Name"), screens());
        sdk.trackScreen(FragmentActivity.class);
        // The class overload uses the fully qualified class name as the screen name.
        assertEquals(List.of("Name", FragmentActivity.class.getName()), screens());
    }

    @Test
    public void permissionGrantOrDenialLogsTheOpenAppEventOnce() {
        TestServer.connect(TestServer.host());
        List<String> records = server.records();
        // Only records after this index are counted, so the open_app sent during connect does not
        // count. A grant and a denial must then add exactly one each.
        int before = records.size();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};

        sdk.onRequestPermissionsResult(109001, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        TestServer.await(() -> openApps(records, before) >= 1);
        sdk.onRequestPermissionsResult(109001, phone, new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.await(() -> openApps(records, before) >= 2);
        assertEquals(2, openApps(records, before));
    }

    private static List<String> screens() {
        // Each hit must be a screenview ("&t"), and its "&cd" value is the screen name.
        return Tracker.sentHits.stream().peek(h -> assertEquals("screenview", h.get("&t")))
                .map(h -> h.get("&cd")).collect(java.util.stream.Collectors.toList());
    }

    private static long openApps(List<String> records, int from) {
        // Locks the records list while a sublist is streamed, since the server may append to it
        // from another thread.
        synchronized (records) {
            return records.subList(from, records.size()).stream()
                    .filter("tracking:open_app,open_app"::equals).count();
        }
    }
}
