/*
 * One static hook that starts AppsFlyer tracking for the activity the SDK singleton holds at the
 * time of the call.
 */
package vn.sytavo.gamesdk.features.tracking;

import com.appsflyer.AppsFlyerLib;

import vn.sytavo.gamesdk.MYGMobileSdk;

/**
 * The SDK's own AppsFlyer hook.
 */
public class MyGsdk {

    /**
     * Called once AppsFlyer is initialised with the game's key: starts it for the SDK's activity.
     */
    public static void startAppsFlyer() {
        AppsFlyerLib.getInstance().start(MYGMobileSdk.getInstance().getActivity());
    }
}
