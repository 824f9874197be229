/*
 * Turns a push delivered through GcmBroadcastReceiver into a custom-layout notification.
 * onHandleIntent reads the string extras key, title, message, uri and icon and passes them to
 * pushNotification. Afterwards it releases the wake lock that the receiver took. pushNotification
 * posts under the fixed NOTICE_ID, on the channel that MyGFirebaseMessagingService defines. It
 * also wires taps on the layout to a MyGNotifiListener broadcast that carries the key and uri.
 */
package vn.sytavo.gamesdk.features.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import vn.sytavo.R;
import vn.sytavo.utils.SDKDebug;

public class GCMNotificationIntentService extends IntentService {
    // Sets an ID for the notification, so it can be updated
    public static final int NOTICE_ID = 39986;
    /**
     * Extra names read back by MyGNotifiListener. The action extra holds the push "key" as a
     * string, and the URI is opened only when that key is 2.
     */
    public static final String KEY_NOTICE_ACTION = "MYG_EXTRA_NOTICE_ACTION";
    public static final String KEY_NOTICE_URI = "MYG_EXTRA_NOTICE_URI";
    NotificationCompat.Builder builder;
    NotificationManager mNotificationManager;

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        SDKDebug.e("key notice: " + extras.getString("key"));
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            SDKDebug.d(extras.toString());

            this.pushNotification(extras.getString("key"), extras.getString("title"),
                    extras.getString("message"), extras.getString("uri"),
                    extras.getString("icon"));
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void pushNotification(String key, String title, String message,
                                  String uri, String icon) {
        // Starts from the SDK drawable and switches to the app's own launcher icon once the
        // package info is found. If the lookup throws, the SDK drawable stays.
        int icon_resid = R.drawable.ic_myg_touch;
        long when = System.currentTimeMillis();
        PackageManager packageManager = this.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(
                    this.getPackageName(),
                    PackageManager.GET_META_DATA);
            icon_resid = info.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On the push channel that MyGFirebaseMessagingService uses: from Android 8 a notification
        // without a channel is not shown.
        Notification notification = new NotificationCompat.Builder(this, MyGFirebaseMessagingService.CHANNEL_ID)
                .setSmallIcon(icon_resid).setTicker(title).setWhen(when).build();

        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on every push because on Android 8 and up the channel must exist before
            // notify. Creating an ID that already exists leaves the channel in place.
            mNotificationManager.createNotificationChannel(new NotificationChannel(MyGFirebaseMessagingService.CHANNEL_ID,
                    MyGFirebaseMessagingService.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }

        RemoteViews contentView = new RemoteViews(this.getPackageName(),
                R.layout.vn_sytavo_custom_notification);
        contentView.setImageViewResource(R.id.notifi_image, icon_resid);
        contentView.setTextViewText(R.id.notifi_title, title);
        contentView.setTextViewText(R.id.notifi_message,
                message);
        // The same RemoteViews object stays attached, so the click handler added to it further
        // down is still part of what notify posts.
        notification.contentView = contentView;

        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        notification.contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        // add notification click listener
        Intent intent = new Intent(this, MyGNotifiListener.class);
        intent.putExtra(KEY_NOTICE_ACTION, key);
        intent.putExtra(KEY_NOTICE_URI, uri);
        // Request code 0 plus FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent and
        // overwrites its extras, so only the latest push's key and uri reach the listener.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ll_layout_notification,
                pendingIntent);
        // With a fixed ID, a new push replaces the previous one, and MyGNotifiListener cancels by
        // this same ID after a tap.
        mNotificationManager.notify(NOTICE_ID, notification);
    }
}
