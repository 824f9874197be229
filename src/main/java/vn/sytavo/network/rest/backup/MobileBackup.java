/*
 * Lazily creates one shared service that fetches server configuration from the backup host and
 * reports the result through a callback. getInstance builds the Retrofit interface from
 * APIClient's backup client. If that setup throws, the instance is still published but flagged,
 * and every later request fails at once through checkServiceFirst with code 4011 instead of
 * touching the network.
 */
package vn.sytavo.network.rest.backup;

import android.util.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.IBaseCallback;
import vn.sytavo.network.callback.IGetServerConfigCallback;
import vn.sytavo.network.entities.mobile.ServerConfig;
import vn.sytavo.network.rest.APIClient;
import vn.sytavo.network.rest.graph.GraphService;
import vn.sytavo.utils.SDKDebug;

public class MobileBackup implements IMobileBackup {

    private static volatile MobileBackup mInstance;
    private static APIMobileBackup mApiMobile;

    private static boolean isServiceCannotSetup = false;

    public static MobileBackup getInstance() {
        if (mInstance == null) {
            // Double-checked locking on the GraphService class object; mInstance is volatile so
            // that a thread passing the outer check sees a fully built instance. Because mInstance
            // is assigned even after a failed setup, setup is not retried.
            synchronized (GraphService.class) {
                if (mInstance == null) {
                    // try setup http client, before the instance is published
                    try {
                        // Needs the SDK to already hold an activity. Only the listed checked
                        // exceptions are caught, so a runtime exception here leaves mInstance null
                        // and propagates to the caller.
                        Retrofit mobile = APIClient.getMobileClientBackup(MYGMobileSdk.getInstance()
                                .getActivity().getApplicationContext());
                        mApiMobile = mobile.create(APIMobileBackup.class);
                    } catch (KeyManagementException | CertificateException
                            | KeyStoreException | NoSuchAlgorithmException | IOException e) {
                        SDKDebug.e("setup mobile service failed: " + Log.getStackTraceString(e));
                        isServiceCannotSetup = true;
                    }
                    mInstance = new MobileBackup();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void getServerConfigBackup(String env, String versionSDK, String deviceID, String clientID,
                                String clientSecret, String channelID, String timeStamp, String schemePackageName,
                                String signature, final IGetServerConfigCallback getServerConfigCallback) {
        if (checkServiceFirst(getServerConfigCallback)) return;

        Call<ServerConfig> call = mApiMobile.getServerConfigBackup(env, versionSDK, deviceID, clientID, clientSecret, channelID, timeStamp);
        call.enqueue(new Callback<ServerConfig>() {
            @Override
            public void onResponse(Call<ServerConfig> call, Response<ServerConfig> response) {
                // Retrofit leaves the body null for non-2xx responses, so HTTP errors end here as
                // 4001. Transport and parsing failures go to onFailure as 4000.
                if (response.body() == null) {
                    getServerConfigCallback.onFailure(4001, "body data null");
                    return;
                }
                SDKDebug.i("time expire: " + response.body().getGameConfig().getTimeExpire());

                getServerConfigCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ServerConfig> call, Throwable e) {
                SDKDebug.w("onFailure: " + e.toString());
                getServerConfigCallback.onFailure(4000, "retrofit callback failure: " + e.toString());
            }
        });
    }


    /**
     * Returns true when the caller must stop. A null callback is tolerated, and the failure is
     * then silent.
     */
    private boolean checkServiceFirst(IBaseCallback baseCallback) {
        if (isServiceCannotSetup) {
            if (baseCallback != null) {
                baseCallback.onFailure(4011, "Http client setup failed, something is wrong.");
            }
            return true;
        }
        return false;
    }
}
