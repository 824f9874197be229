/*
 * Supplies campaign values for the SDK. getAgent, getPlatform and getUserAgent return constants
 * fixed when the class loads. getRefCode and getChanelId read the SDK's shared preferences and
 * return an empty string when the key is unset. The instance setters write agent, user agent and
 * platform into those preferences under their own keys.
 */
package vn.sytavo.gamesdk.config;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.helper.AndroidHelper;

public class CampainSetup {
    /**
     * Captured once, at class initialisation, from the device model.
     */
    private static final String CP_AGENT = AndroidHelper.getDeviceModel();
    private static final String CP_USER_AGENT = " ";
    private static final String CP_PLATFORM = "android";

    public void setUserAgent(String userAgent) {
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_user_agent", userAgent);
    }

    public static String getAgent() {
        return CP_AGENT;
    }

    public void setAgent(String agent) {
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_agent", agent);
    }

    public void setPlatform(String platform) {
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_platform", platform);
    }

    public static String getRefCode() {
        // This class never writes this key; it reads back whatever was stored elsewhere, or ""
        // when nothing was.
        return MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_ref_code", "");
    }

    public static String getChanelId() {
        return MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_chanel_id", "");
    }

    public static String getPlatform() {
        return CP_PLATFORM;
    }

    public static String getUserAgent() {
        return CP_USER_AGENT;
    }
}
