/*
 * Lists the mobile server's calls that the rest of the SDK uses, keeping callers away from
 * Retrofit; MobileService implements it.
 */
package vn.sytavo.network.rest.mobile;

import android.app.Activity;

import java.util.List;

import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.network.callback.IGetServerConfigCallback;
import vn.sytavo.network.entities.mobile.PromoteApp;

/**
 * The mobile server's calls: the server config, the promoted apps, and logs that get no answer.
 */
public interface IMobileService {

    void getServerConfig(String method, String os, String clientId, String packageName, String clientSecret,
                         String versionName, String versionCode, String operatorName, String operatorCode,
                         IGetServerConfigCallback callback);

    void getListPromoteApp(String method, String platform, String clientId, String packageName, String clientSecret,
                           IListPromoteAppsCallback callback);

    /**
     * Takes no callback, so the caller never learns whether the token was stored.
     */
    void sendGcmDeviceToken(String method, String token, String extra, String deviceId, String os, String clientId,
                            String packageName);

    /**
     * The Activity supplies the package name and device id sent with the log, so the caller passes
     * only the log's own values.
     */
    void sendLog(Activity activity, int logType, String user);

    void tracking(Activity activity, String cmd, String uid);

    void sendLogQuitGame(Activity activity, String cmd, String description, String uid);

    /**
     * Receives the unwrapped list, never the whole PromoteAppResult.
     */
    interface IListPromoteAppsCallback extends IBaseCallback {
        void onSuccess(List<PromoteApp> listPromoteApps);
    }
}
