// Stand-in for Google Sign-In's GoogleSignInAccount: a stand-in account has no photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String id;

    GoogleSignInAccount(String email, String displayName, String id) {
        this.email = email;
        this.displayName = displayName;
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
