// Stand-in for the Facebook SDK's LoginManager: a login answers, on the main looper, the callback
// registered last: onSuccess with a token for the identity a run or test gave setTestIdentity,
// else onCancel.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static AccessToken identity;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Sets the Facebook user that later logins return; a null id makes them cancel. */
    public static void setTestIdentity(String id, String name, String email) {
        identity = id == null ? null : new AccessToken(id, name, email);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Ignored in this stub; the SDK keeps the behavior for later logins.
     */
    public void setLoginBehavior(LoginBehavior loginBehavior) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> cb = callback;
        AccessToken token = identity;
        // No login screen opens here, unlike the SDK, which starts a login activity and reports
        // through the CallbackManager.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb == null) {
                return;
            }
            if (token == null) {
                cb.onCancel();
            } else {
                AccessToken.setCurrentAccessToken(token);
                cb.onSuccess(new LoginResult(token));
            }
        });
    }
}
