/*
 * Lazily creates one shared HttpHelper under the class lock and hands every caller its single
 * Gson, so all cached JSON is written and read by the same instance.
 */
package vn.sytavo.helper;

import com.google.gson.Gson;

/**
 * Holds the Gson used for cached JSON. It is a plain Gson, so it reads and writes the same JSON
 * as MYGMobileSdk.getGson().
 */
public class HttpHelper {
    private static HttpHelper mInstance;

    private final Gson mGson = new Gson();

    public static synchronized HttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HttpHelper();
        }
        return mInstance;
    }

    public Gson getGson() {
        return mGson;
    }
}
