// Stand-in for the Facebook SDK's AccessToken: the token of a stand-in login, holding the user id
// (and, for GraphRequest's /me answer, the name and email that the run or test gave LoginManager).
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Held in memory only; the SDK also caches the current token so it survives a restart.
        current = accessToken;
    }
}
