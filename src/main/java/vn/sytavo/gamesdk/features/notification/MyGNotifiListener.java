/*
 * Handles taps on the custom notification from GCMNotificationIntentService. The action extra, a
 * string holding 1 or 2, chooses between bringing the app forward and opening the URI extra in a
 * viewer; any other number also opens the app. Afterwards the fixed-ID notification is cancelled.
 * System dialogs, including the notification shade, are then asked to close.
 */
package vn.sytavo.gamesdk.features.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import vn.sytavo.utils.SDKDebug;

public class MyGNotifiListener extends BroadcastReceiver {
    /**
     * A shared static that is refreshed from the context on every broadcast.
     */
    static NotificationManager mNotificationManager;
    private final int ACTION_OPEN_APP = 1;
    private final int ACTION_OPEN_URI = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app is launched before the action is read, so every tap brings it forward even when
        // a URI is then opened.
        this.startApplication(context, context.getPackageName());
        Bundle extras = intent.getExtras();
        int action = Integer.valueOf(extras.getString(GCMNotificationIntentService.KEY_NOTICE_ACTION));
        String uri = extras.getString(GCMNotificationIntentService.KEY_NOTICE_URI);
        switch (action) {
            case ACTION_OPEN_APP:
                SDKDebug.w("notice open app");
                this.startApplication(context, context.getPackageName());
                break;
            case ACTION_OPEN_URI:
                SDKDebug.w("notice open uri");
                Intent openUriIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // A receiver context has no task of its own, so NEW_TASK is needed to start an
                // activity from here.
                openUriIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openUriIntent);
                break;
            default:
                SDKDebug.w("notice open app");
                this.startApplication(context, context.getPackageName());
                break;
        }
        mNotificationManager.cancel(GCMNotificationIntentService.NOTICE_ID);
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }

    public void startApplication(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            PackageManager manager = context.getPackageManager();
            // Lists every launcher activity on the device and launches the first one whose package
            // matches case-insensitively. If none match, it only logs, and any exception is caught
            // and logged.
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infos) {
                if (info.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                    this.launchComponent(context, info.activityInfo.packageName,
                            info.activityInfo.name);
                    return;
                }
            }
            SDKDebug.e("application is not installed");
        } catch (Exception e) {
            SDKDebug.e("Notification - Exception");
        }
    }

    private void launchComponent(Context context, String packageName, String name) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, name));
        // setFlags replaces rather than adds, leaving NEW_TASK as the only flag on this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
