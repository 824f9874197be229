// Stand-in for the Facebook SDK's GraphRequest: a /me request answers, on the main looper, with the
// token's stand-in user as {"id","name","email"} (a null email is left out; no picture is given).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** The requested fields are not read: the answer always has the same fields. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (accessToken != null) {
                try {
                    me = new JSONObject().put("id", accessToken.getUserId())
                            .put("name", accessToken.name).put("email", accessToken.email);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            // With a null token this gives a null object and a response without error; the
            // library's response carries an error instead.
            callback.onCompleted(me, new GraphResponse());
        });
    }
}
