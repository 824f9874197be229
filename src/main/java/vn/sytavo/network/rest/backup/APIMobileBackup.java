/*
 * Declares one GET on the backup server's config path with seven query parameters; the returned
 * Retrofit Call yields the parsed ServerConfig when it is executed or enqueued.
 */
package vn.sytavo.network.rest.backup;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import vn.sytavo.network.entities.mobile.ServerConfig;

/**
 * Retrofit interface for the backup server. The path is relative to its base url. MobileBackup
 * passes its arguments by position, so the values are the mobile config call's first seven:
 * method, os, client id, package name, client secret, version name, version code.
 */
public interface APIMobileBackup {

    @GET("config")
    Call<ServerConfig> getServerConfigBackup(@Query("env") String env,
                                             @Query("version_sdk") String versionSDK,
                                             @Query("device_id") String deviceID,
                                             @Query("client_id") String clientID,
                                             @Query("client_secret") String clientSecret,
                                             @Query("channel_id") String channelID,
                                             @Query("timestamp") String timeStamp);
}
