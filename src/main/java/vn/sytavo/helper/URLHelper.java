/*
 * Builds the password-reset page address from the SDK's config on every call, so the endpoint and
 * client id are whatever the config holds at that moment, while the redirect and action parameters
 * are fixed.
 */
package vn.sytavo.helper;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.config.MobileSdkConfig;

public class URLHelper {

    /**
     * The graph server's forgot/change-password page, the same URL ForgotPasswordActivity loads.
     */
    public static String urlChangePassword() {
        MobileSdkConfig config = MYGMobileSdk.getInstance().getMobileSdkConfig();
        return config.getEndPoint() + "/oauth/authorize?client_id=" + config.getClientId()
                + "&redirect_uri=http://cms.gamesdk.example/Login/Authorization&action=forgetpassword";
    }
}
