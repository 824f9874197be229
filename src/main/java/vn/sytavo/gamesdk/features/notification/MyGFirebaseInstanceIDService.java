/*
 * Uploads each new Firebase messaging token to the SDK's mobile backend. Message handling is left
 * to the base class here and supplied by the MyGFirebaseMessagingService subclass.
 */
package vn.sytavo.gamesdk.features.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.rest.mobile.MobileService;
import vn.sytavo.utils.SDKDebug;

public class MyGFirebaseInstanceIDService extends FirebaseMessagingService {

    public MyGFirebaseInstanceIDService() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        this.sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    private void sendRegistrationToServer(String token) {
        //region Connect Server send Token
        SDKDebug.w("MyGFirebaseInstanceIDService", "Token: " + token);

        // Reads the device ID and package name through MYGMobileSdk's current activity and the
        // client ID from its config, so the SDK must be set up before a token arrives. The third
        // argument is always empty.
        MobileService.getInstance().sendGcmDeviceToken(
                "notification",
                token,
                "",
                AndroidHelper.getDeviceId(MYGMobileSdk.getInstance().getActivity()),
                "android",
                MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId(),
                AndroidHelper.getPackageName(MYGMobileSdk.getInstance().getActivity()));
        //endregion
    }

}
