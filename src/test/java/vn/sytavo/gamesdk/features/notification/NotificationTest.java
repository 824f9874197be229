/*
 * Checks the SDK's push handling under Robolectric in three ways. A new Firebase token must reach
 * the test server. A Firebase message must become a notification whose tap opens the game. A
 * legacy c2dm broadcast must pass through GCMNotificationIntentService and become a notification
 * with a custom layout whose tap opens a link. Each message is delivered by building the service
 * directly and calling its handler. The results are read from the shadows of the shared
 * NotificationManager and of the application's started-activity and started-service queues. Tests
 * that check where a tap leads must call registerLauncher before the message arrives.
 */
package vn.sytavo.gamesdk.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import sdkserver.SdkServer;
import vn.sytavo.R;
import vn.sytavo.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Every test posts and starts through this application, and its shadow queues the activities
     * and services that get started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager returns the notifications that the services posted, either by
     * index or by id.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /** The game's launcher activity (the SDK itself has none). */
    private final ComponentName launcher = new ComponentName("vn.sytavo", "vn.sytavo.GameActivity");

    /**
     * Makes GameActivity resolvable as the package's MAIN/LAUNCHER activity, so the notification's
     * tap target can be compared with launcher.
     */
    private void registerLauncher() {
        // The activity has to be known to the shadow package manager before an intent filter can
        // be attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void newTokenIsSentToTheMobileServer() {
        SdkServer server = TestServer.server();
        TestServer.connect(TestServer.host());
        // The nanoTime suffix makes the token unique, so a record left by an earlier test cannot
        // end the wait below.
        String token = "tok-" + System.nanoTime();
        // the service that gets MESSAGING_EVENT
        Robolectric.buildService(MyGFirebaseMessagingService.class).create().get().onNewToken(token);
        // The upload is asynchronous, so the test polls until the server has recorded "token:"
        // followed by this exact token.
        TestServer.await(() -> server.records().contains("token:" + token));
    }

    @Test
    public void pushedMessageShowsANotificationThatOpensTheApp() throws Exception {
        registerLauncher();
        // Confirms that the manifest sends this package's MESSAGING_EVENT action to
        // MyGFirebaseMessagingService, the class that the test then drives directly.
        assertEquals(MyGFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)
                .serviceInfo.name);
        // data "message" overrides the notification body; the notification title stays
        Bundle push = new Bundle();
        // These are raw RemoteMessage extras: the "gcm.n." keys form the notification part that
        // RemoteMessage parses, while "from" and "message" are plain data fields.
        push.putString("from", "sender");
        push.putString("message", "Gift inside");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Event");
        push.putString("gcm.n.body", "body");
        Robolectric.buildService(MyGFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        // Index 0 works because this message is the only one posted in this test.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("myg_notification_channel", n.getChannelId());
        assertEquals("Event", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Gift inside", n.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content PendingIntent records the activity start on the application's
        // shadow, which the next line reads.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(launcher, opened.getComponent());
        // The intent must have the FLAG_ACTIVITY_CLEAR_TOP bit set, not just equal that flag,
        // because other flags may be set too.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void legacyGcmBroadcastShowsItsNotificationAndItsTapOpensTheUri() throws Exception {
        registerLauncher();
        // The manifest must request both WAKE_LOCK and VIBRATE. containsAll ignores any other
        // permissions it requests.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(Arrays.asList(
                "android.permission.WAKE_LOCK", "android.permission.VIBRATE")));
        // Both pushes use the same NOTICE_ID, so the second notification replaces the first, and
        // the final checks must see the second uri.
        for (String uri : new String[]{"https://example.com/old", "https://example.com/event"}) {   // the latest push counts
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("key", "2").putExtra("title", "Event").putExtra("message", "Gift inside")
                    .putExtra("uri", uri).putExtra("icon", "");
            // The receiver hands the push to a service without waiting, so the next line polls
            // until a service start has been queued.
            app.sendOrderedBroadcast(push, null);
            TestServer.await(() -> shadowOf(app).peekNextStartedService() != null);
            // getNextStartedService removes the intent from the queue, so the next pass of the
            // loop waits for a fresh start.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
            // Runs the service's handler on the test thread with the exact intent that the
            // receiver produced.
            Robolectric.buildService(GCMNotificationIntentService.class, started).create().get()
                    .onHandleIntent(started);
        }

        Notification n = shadowOf(nm).getNotification(GCMNotificationIntentService.NOTICE_ID);
        assertEquals("myg_notification_channel", n.getChannelId());
        // The channel must also be registered on the manager, not just named on the notification.
        assertEquals("myg_notification_channel", nm.getNotificationChannel(n.getChannelId()).getId());
        // Inflating the RemoteViews lets the test read the custom layout's text views and trigger
        // its click action.
        View shown = n.contentView.apply(app, null);
        assertEquals("Event", ((TextView) shown.findViewById(R.id.notifi_title)).getText().toString());
        assertEquals("Gift inside", ((TextView) shown.findViewById(R.id.notifi_message)).getText().toString());
        shown.findViewById(R.id.ll_layout_notification).performClick();
        // The tap removes the notification. Waiting until it is gone lets the activity starts that
        // the tap triggers complete before they are read.
        TestServer.await(() -> shadowOf(nm).getNotification(GCMNotificationIntentService.NOTICE_ID) == null);
        Intent view = shadowOf(app).getNextStartedActivity();  // the latest first: the uri, after the app
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/event", view.getDataString());
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
