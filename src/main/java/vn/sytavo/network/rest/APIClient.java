/*
 * Builds and caches three Retrofit instances: one for the primary mobile host, one for the backup
 * host and one for a caller-given graph URL. Each uses its own OkHttp client with 60-second
 * timeouts, Gson conversion and callbacks posted to the main looper. Each getter builds its
 * instance on the first call and returns the cached one afterwards, so the arguments of later
 * calls have no effect.
 */
package vn.sytavo.network.rest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // The system properties vn.sytavo.mobile.url and vn.sytavo.backup.url override these urls.
    private static final String BASE_URL_MOBILE = System.getProperty("vn.sytavo.mobile.url", "https://mobile.sdk-service.example/");
    /**
     * Retrofit rejects a base URL whose path does not end in '/', so an override given through the
     * system property must keep the trailing slash.
     */
    private static final String BASE_URL_MOBILE_BACKUP = System.getProperty("vn.sytavo.backup.url", "https://mobile.sdk-backup.example/");
    /**
     * Seconds, applied separately to connect, write and read, so each phase of a call may take up
     * to 60 s.
     */
    private static final int TIME_OUT = 60;
    /**
     * Callbacks run on the main thread, where the callers touch views. Retrofit does this by
     * itself only on Dalvik.
     */
    private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    private static Retrofit retrofitMobile = null;
    private static Retrofit retrofitMobileBackup = null;
    private static Retrofit retrofitGraph = null;

    /**
     * Holds the OkHttp client built most recently by any of the three getters; each build replaces
     * it.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * The context only decides the logging level, and it is read once, on the first call.
     */
    public static Retrofit getMobileClient(Context context)
            throws KeyManagementException, CertificateException, KeyStoreException,
            NoSuchAlgorithmException, IOException {
        if (retrofitMobile == null) {
            // Log retrofit request
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // A debuggable app logs full request and response bodies, headers included; otherwise
            // nothing is logged.
            interceptor.setLevel(isDebuggable(context)
                    ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(BASE_URL_MOBILE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD);

            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true);

            mOkHttpClient = client.build();
            retrofitMobile = builder.client(mOkHttpClient).build();
        }
        return retrofitMobile;
    }

    /**
     * Unlike getMobileClient, this client has no logging interceptor, so backup traffic is not
     * logged even in debuggable builds.
     */
    public static Retrofit getMobileClientBackup(Context context)
            throws KeyManagementException, CertificateException, KeyStoreException,
            NoSuchAlgorithmException, IOException {
        if (retrofitMobileBackup == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(BASE_URL_MOBILE_BACKUP)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD);

            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS);

            mOkHttpClient = client.build();
            retrofitMobileBackup = builder.client(mOkHttpClient).build();
        }
        return retrofitMobileBackup;
    }

    /**
     * Only the url passed on the first call is used; later calls return the cached instance
     * whatever url they pass.
     */
    public static Retrofit getGraphClient(Context context, String url)
            throws CertificateException, KeyStoreException, IOException,
            KeyManagementException, NoSuchAlgorithmException {
        if (retrofitGraph == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD);

            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS);

            mOkHttpClient = client.build();
            retrofitGraph = builder.client(mOkHttpClient).build();
        }
        return retrofitGraph;
    }

    private static boolean isDebuggable(Context context) {
        // A null context counts as not debuggable, so logging stays off.
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
