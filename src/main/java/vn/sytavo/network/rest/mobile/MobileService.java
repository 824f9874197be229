/*
 * Sends every mobile-server request through one helper, send. It builds a Retrofit call on a
 * lazily made APIMobile, enqueues it, and routes a body to a success handler and everything else
 * to an IBaseCallback. The config and promote calls pass the caller's callback as that error sink,
 * while the log calls use sendAndForget, whose sink only writes a warning. The APIMobile is
 * static: it is made once from the SDK's activity at the first request and then reused by every
 * later call.
 */
package vn.sytavo.network.rest.mobile;

import android.app.Activity;
import android.util.Log;

import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.helper.AndroidHelper;
import vn.sytavo.network.callback.IGetServerConfigCallback;
import vn.sytavo.network.rest.APIClient;
import vn.sytavo.utils.SDKDebug;

/**
 * Process-wide singleton for the mobile server. Config and promote calls answer through their
 * callback; the logs are sent and forgotten, and only their failures are logged.
 */
public class MobileService implements IMobileService {

    private static MobileService mInstance;
    private static APIMobile mApiMobile;

    /**
     * Creates the single instance on first use, under the class lock, so two first callers cannot
     * both create one.
     */
    public static MobileService getInstance() {
        if (mInstance == null) {
            synchronized (MobileService.class) {
                if (mInstance == null) {
                    mInstance = new MobileService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Anything thrown while building the client propagates to send, which reports it instead of
     * enqueuing.
     */
    private static APIMobile api() throws Exception {
        if (mApiMobile == null) {
            mApiMobile = APIClient.getMobileClient(MYGMobileSdk.getInstance().getActivity()).create(APIMobile.class);
        }
        return mApiMobile;
    }

    /**
     * Makes the call. A 2xx body goes to onBody; anything else to onError.
     */
    private static <T> void send(Function<APIMobile, Call<T>> request, final IBaseCallback onError,
                                 final Consumer<T> onBody) {
        Call<T> call;
        // request.apply runs here on the caller's thread, so the lambdas read the activity and
        // config now, not when the answer arrives.
        try {
            call = request.apply(api());
        } catch (Exception e) {
            SDKDebug.e("setup mobile service failed: " + Log.getStackTraceString(e));
            // A setup error is reported at once, before any network work, with -1 because there is
            // no HTTP status.
            onError.onFailure(-1, e.toString());
            return;
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for any non-2xx status, so an error status arrives
                // here with its code; a 404 becomes onFailure(404, "body data null"), and a 2xx
                // answer with no body ends the same way.
                if (response.body() != null) {
                    onBody.accept(response.body());
                } else {
                    onError.onFailure(response.code(), "body data null");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                // Transport and parsing failures also use -1, so within send, -1 always means no
                // usable HTTP answer was received.
                onError.onFailure(-1, e.toString());
            }
        });
    }

    /**
     * what only labels the warning; the success body is dropped.
     */
    private static <T> void sendAndForget(String what, Function<APIMobile, Call<T>> request) {
        send(request, (code, message) -> SDKDebug.w(what + " failed: " + code + " " + message), body -> {
        });
    }

    private static String clientId() {
        return MYGMobileSdk.getInstance().getMobileSdkConfig().getClientId();
    }

    @Override
    public void getServerConfig(String method, String os, String clientId, String packageName, String clientSecret,
                                String versionName, String versionCode, String operatorName, String operatorCode,
                                IGetServerConfigCallback callback) {
        // The callback serves as the error sink and, through onSuccess, as the body handler.
        send(api -> api.getServerConfig(method, os, clientId, packageName, clientSecret, versionName, versionCode,
                operatorName, operatorCode), callback, callback::onSuccess);
    }

    @Override
    public void getListPromoteApp(String method, String platform, String clientId, String packageName,
                                  String clientSecret, IListPromoteAppsCallback callback) {
        send(api -> api.getListPromoteApp(method, platform, clientId, packageName, clientSecret), callback, result -> {
            // An answer without the list becomes a failure, so onSuccess is never handed null.
            if (result.getListPromoteApps() == null) {
                callback.onFailure(-1, "no promote_app in the answer");
            } else {
                callback.onSuccess(result.getListPromoteApps());
            }
        });
    }

    @Override
    public void sendGcmDeviceToken(String method, String token, String extra, String deviceId, String os,
                                   String clientId, String packageName) {
        // Unlike the other logs, the client id and package name come from the caller rather than
        // from the SDK config and activity.
        sendAndForget("send device token",
                api -> api.sendGcmDeviceToken(method, token, extra, deviceId, os, clientId, packageName));
    }

    @Override
    public void sendLog(Activity activity, int logType, String user) {
        sendAndForget("send log", api -> api.sendLog(clientId(), AndroidHelper.getPackageName(activity),
                AndroidHelper.getDeviceId(activity), logType, user));
    }

    @Override
    public void tracking(Activity activity, String cmd, String uid) {
        sendAndForget("tracking", api -> api.tracking(clientId(), AndroidHelper.getPackageName(activity),
                AndroidHelper.getDeviceId(activity), cmd, uid));
    }

    @Override
    public void sendLogQuitGame(Activity activity, String cmd, String description, String uid) {
        sendAndForget("send log quit game", api -> api.sendLogQuitGame(clientId(),
                AndroidHelper.getPackageName(activity), AndroidHelper.getDeviceId(activity), cmd, description, uid));
    }
}
