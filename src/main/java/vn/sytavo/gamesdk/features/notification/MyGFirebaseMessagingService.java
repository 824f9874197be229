/*
 * Shows each Firebase message as a standard high-priority notification. onMessageReceived picks a
 * title and text, and the data-payload fields title and message win over the notification payload.
 * notifyThis then ensures the channel exists, builds a big-text notification that opens the app's
 * launcher activity, and posts it. The channel ID and name are package-visible so
 * GCMNotificationIntentService posts on the same channel.
 */
package vn.sytavo.gamesdk.features.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import vn.sytavo.R;
import vn.sytavo.utils.SDKDebug;

// Firebase hands MESSAGING_EVENT to one service: this one shows messages and, as a
// MyGFirebaseInstanceIDService, uploads new tokens too.
public class MyGFirebaseMessagingService extends MyGFirebaseInstanceIDService {
    private static final String TAG = MyGFirebaseMessagingService.class.getSimpleName();
    /**
     * Shared with GCMNotificationIntentService; changing it here moves both notification paths
     * together.
     */
    static final String CHANNEL_ID = "myg_notification_channel";
    static final String CHANNEL_NAME = "MYG Notification";

    @SuppressLint("LogNotTimber")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom() + remoteMessage.getNotification());

        // Empty strings remain when neither payload supplies a value, so the notification is still
        // posted with blank text.
        String notificationTitle = "";
        String notificationMessage = "";
        if (remoteMessage.getNotification() != null) {
            notificationTitle = remoteMessage.getNotification().getTitle();
            notificationMessage = remoteMessage.getNotification().getBody();
        }

        if (!remoteMessage.getData().isEmpty()) {
            Map<String, String> extraData = remoteMessage.getData();
            // Example: a notification title "Sale" with a data title "Event" ends as "Event"; data
            // without a title key keeps "Sale".
            if (extraData.containsKey("title")) {
                notificationTitle = extraData.get("title");
            }

            if (extraData.containsKey("message")) {
                notificationMessage = extraData.get("message");
            }
        }

        Log.d(TAG, "title = " + notificationTitle);
        Log.d(TAG, "message = " + notificationMessage);
        this.notifyThis(notificationTitle, notificationMessage);
    }

    public void notifyThis(String title, String message) {
        // Called before every post because on Android 8 and up a notification on a missing channel
        // is not shown.
        this.createNotificationChannel();
        // Used below as the small status-bar icon; the large icon comes from the app's own
        // launcher icon decoded to a bitmap.
        int bigIconResource = R.drawable.icon;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message).setBigContentTitle(title).setSummaryText(message);

        // Prepare intent which is triggered if the notification is selected
        Intent launchIntent = this.getPackageManager()
                .getLaunchIntentForPackage(this.getPackageName());
        // Without a launcher activity there is nothing to open on tap, so no notification is
        // posted at all.
        if (launchIntent == null) {
            SDKDebug.e("Launch intent is null");
            return;
        }

        // Brings an already-running launcher activity forward instead of stacking a new copy on
        // top of it.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setTicker(title)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(bigIconResource)
                        .setLargeIcon(bitmap)
                        .setStyle(bigTextStyle)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The ID is the current time cast to int, so successive messages normally get distinct
            // IDs and stack in the shade rather than replacing one another.
            notificationManager.notify((int) System.currentTimeMillis(),
                    notificationBuilder.build());
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;   // channels exist from Android 8
        // Creating a channel whose ID already exists does not reset it, so repeating this for each
        // message leaves the user's choices for the channel in place.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("MYG Push Notification");
        NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

    }
}
