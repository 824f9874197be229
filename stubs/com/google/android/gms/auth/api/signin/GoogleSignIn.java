// Stand-in for Google Sign-In's GoogleSignIn: the result of a sign-in is a finished Play services Task
// with the account a run or test gave setTestAccount, else an ApiException with status 12501
// (sign-in cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    private static GoogleSignInAccount account;

    /** Sets the Google account that later sign-ins return; a null id makes them cancel. */
    public static void setTestAccount(String email, String name, String id) {
        account = id == null ? null : new GoogleSignInAccount(email, name, id);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * The intent is ignored here; the SDK reads the account from the sign-in activity's result
     * data.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(12501)));
    }
}
