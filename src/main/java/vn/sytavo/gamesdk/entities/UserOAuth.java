/*
 * Holds the profile that an external login provider returns, with the provider coded by one of the
 * TYPE constants. The email, username and user-id getters turn null into "" and trim whitespace.
 * The setter for the username does not store its input as given: it stores a shortened SHA-256
 * form made by shortClientId.
 */
package vn.sytavo.gamesdk.entities;

import java.security.MessageDigest;

public class UserOAuth {
    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_GOOGLE = 2;
    public static final int TYPE_YAHOO = 3;
    public static final int TYPE_CMN = 4;
    public static final int TYPE_GOSU = 5;
    public static final int TYPE_FAST_LOGIN = 6;

    private String OAuthFullName = "";
    private String OAuthEmail = "";
    private int OAuthType;
    private String OAuthUsername = "";
    private String OAuthUserid = "";

    public String getOAuthFullName() {
        return OAuthFullName;
    }

    public void setOAuthFullName(String OAuthFullName) {
        this.OAuthFullName = OAuthFullName;
    }


    public String getOAuthEmail() {
        // Returns the trimmed value, while toString prints the raw field.
        return OAuthEmail == null ? "" : OAuthEmail.trim();
    }

    public void setOAuthEmail(String OAuthEmail) {
        this.OAuthEmail = OAuthEmail;
    }

    public int getOAuthType() {
        return OAuthType;
    }

    public void setOAuthType(int OAuthType) {
        this.OAuthType = OAuthType;
    }

    public String getOAuthUsername() {
        return OAuthUsername == null ? "" : OAuthUsername.trim();
    }

    /**
     * Hashes the input with SHA-256 and renders the 32 digest bytes as 64 lowercase hex
     * characters, each byte written with %02x. The result keeps the first 24 characters, which is
     * the first 12 bytes. getBytes() uses the platform default charset.
     */
    public static String shortClientId(String client_id) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(client_id.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                hexString.append(String.format("%02x", b));
            }
            return hexString.substring(0, 24);
        } catch (Exception e) {
            // If hashing throws, the fallback is the raw input cut to at most 24 characters; for
            // example, a 10-character id is returned whole.
            return client_id.substring(0, Math.min(client_id.length(), 24));
        }
    }

    public void setOAuthUsername(String OAuthUsername) {
        // Only this setter hashes; Gson fills the field directly when an object is rebuilt from
        // JSON, so stored values are not hashed again.
        this.OAuthUsername = shortClientId(OAuthUsername);
    }

    public String getOAuthUserid() {
        return OAuthUserid == null ? "" : OAuthUserid.trim();
    }

    public void setOAuthUserid(String OAuthUserid) {
        this.OAuthUserid = OAuthUserid;
    }

    @Override
    public String toString() {
        // Prints every field untrimmed, including the hashed username.
        return "UserOAuth{" +
                "OAuthType=" + OAuthType +
                ", OAuthFullName='" + OAuthFullName + '\'' +
                ", OAuthEmail='" + OAuthEmail + '\'' +
                ", OAuthUsername='" + OAuthUsername + '\'' +
                ", OAuthUserid='" + OAuthUserid + '\'' +
                '}';
    }
}
