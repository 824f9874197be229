/*
 * Describes the mobile server's six endpoints for Retrofit, which builds the implementation; each
 * method returns an unstarted Call that MobileService enqueues. The two GET calls carry their
 * arguments in the query string. The four POST calls send form-encoded fields, which Retrofit
 * allows only because each one carries @FormUrlEncoded.
 */
package vn.sytavo.network.rest.mobile;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import vn.sytavo.network.entities.BaseObjectResult;
import vn.sytavo.network.entities.mobile.PromoteAppResult;
import vn.sytavo.network.entities.mobile.ServerConfig;

/**
 * Retrofit interface for the mobile server. Paths are relative to its base url. "method" is the
 * action the caller names ("gettab", "getpromoteapp", "notification").
 */
public interface APIMobile {

    /**
     * Identifies the app by client id, package name and secret, and also sends its version and the
     * mobile operator; Retrofit converts the answer into a ServerConfig.
     */
    @GET("config")
    Call<ServerConfig> getServerConfig(@Query("method") String method,
                                       @Query("os") String os,
                                       @Query("client_id") String clientId,
                                       @Query("package_name") String packageName,
                                       @Query("client_secret") String clientSecret,
                                       @Query("version_name") String versionName,
                                       @Query("version_code") String versionCode,
                                       @Query("operator_name") String operatorName,
                                       @Query("operator_code") String operatorCode);

    /**
     * Sends the same app identity without the version or operator; MobileService unwraps the list
     * of apps from the answer.
     */
    @GET("promote")
    Call<PromoteAppResult> getListPromoteApp(@Query("method") String method,
                                             @Query("platform") String platform,
                                             @Query("client_id") String clientId,
                                             @Query("package_name") String packageName,
                                             @Query("client_secret") String clientSecret);

    @FormUrlEncoded
    @POST("devicetoken")
    Call<BaseObjectResult> sendGcmDeviceToken(@Field("method") String method,
                                              @Field("token") String token,
                                              @Field("extra") String extra,
                                              @Field("device_id") String deviceId,
                                              @Field("os") String os,
                                              @Field("client_id") String clientId,
                                              @Field("package_name") String packageName);

    /**
     * log_type is an int sent as its decimal text, so 3 becomes log_type=3.
     */
    @FormUrlEncoded
    @POST("log")
    Call<BaseObjectResult> sendLog(@Field("client_id") String clientId,
                                   @Field("package_name") String packageName,
                                   @Field("device_id") String deviceId,
                                   @Field("log_type") int logType,
                                   @Field("user") String user);

    /**
     * cmd names the event and uid the user, both as strings the caller picks.
     */
    @FormUrlEncoded
    @POST("tracking")
    Call<BaseObjectResult> tracking(@Field("client_id") String clientId,
                                    @Field("package_name") String packageName,
                                    @Field("device_id") String deviceId,
                                    @Field("cmd") String cmd,
                                    @Field("uid") String uid);

    /**
     * Sends the same fields as tracking plus a free-text description.
     */
    @FormUrlEncoded
    @POST("quitlog")
    Call<BaseObjectResult> sendLogQuitGame(@Field("client_id") String clientId,
                                           @Field("package_name") String packageName,
                                           @Field("device_id") String deviceId,
                                           @Field("cmd") String cmd,
                                           @Field("description") String description,
                                           @Field("uid") String uid);
}
