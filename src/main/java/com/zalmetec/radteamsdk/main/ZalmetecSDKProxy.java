package com.zalmetec.radteamsdk.main;

import android.app.Activity;
import android.content.Intent;

import com.zalmetec.radteamsdk.commons.ISdkProxy;
import com.zalmetec.radteamsdk.commons.UnityCallbackWrapper;
import com.zalmetec.radteamsdk.main.util.Logger;
import com.zalmetec.radteamsdk.main.util.Util;

/**
 * Zalmetec SDK Proxy for Unity
 */
public class ZalmetecSDKProxy {

    private static ZalmetecSDKProxy instance = null;
    private static Activity mainActivity;

    /**
     * Null until init runs. Every forwarder below dereferences it without a check, so calling any
     * of them before init throws NullPointerException.
     */
    private static ISdkProxy channelSdkProxy;

    /**
     * @param activity Main Activity of Unity
     */
    public static void init(final Activity activity) {
        // Stored statically next to the proxy. A second init call overwrites both fields, and
        // nothing here shuts down the earlier proxy first.
        mainActivity = activity;
        // The concrete channel is chosen only here. Callers see just the ISdkProxy methods, so
        // switching channel means changing this one line.
        channelSdkProxy = new GosuSdkProxy();
        // Load channel's SDK
        channelSdkProxy.init(activity);
    }

    /**
     * @param objectName Name of Unity GameObject
     */
    public static void setUnityCallback(String objectName, String functionName) {
        // Does not touch channelSdkProxy, so it works before or after init and is the one entry
        // point that cannot throw for lack of init.
        UnityCallbackWrapper.init(objectName, functionName);
    }

    public static void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {
        // Every result is passed on unfiltered, including request codes the channel never issued.
        // The channel side has to ignore results that are not its own.
        channelSdkProxy.onActivityResult(aRequestCode, aResultCode, aIntent);
    }

    /**
     * Lifecycle forwarders log nothing, unlike the calls below. Like the others, they throw if
     * reached before init.
     */
    public static void onActivityPause() {
        channelSdkProxy.onActivityPause();
    }

    public static void onActivityResume() {
        channelSdkProxy.onActivityResume();
    }

    public static void onActivityDestroy() {
        channelSdkProxy.onActivityDestroy();
    }

    /**
     * @Note Do show login form
     */
    @SuppressWarnings("unused")
    public static void login() {
        Logger.Log("Call Login");
        // Each forwarder logs first, so the log line still appears when the channel call that
        // follows throws.
        channelSdkProxy.login();
    }

    public static void onAuth(final int iType) {
        Logger.Log("Call onAuth");
        channelSdkProxy.onAuth(iType);
    }

    /**
     * @Note Do fast login
     */
    @SuppressWarnings("unused")
    public static void doFastLogin() {
        Logger.Log("Call doFastLogin");
        channelSdkProxy.doFastLogin();
    }

    /**
     * @Note Show floating widget
     */
    @SuppressWarnings("unused")
    public static void doShowWidget() {
        Logger.Log("Call doShowWidget");
        channelSdkProxy.doShowWidget();
    }

    /**
     * @Note Hide floating widget
     */
    @SuppressWarnings("unused")
    public static void doHideWidget() {
        Logger.Log("Call doHideWidget");
        channelSdkProxy.doHideWidget();
    }

    /**
     * @param sProductCode Item's ID in app
     * @Note Show SDK payment bill
     */
    @SuppressWarnings("unused")
    public static void doShowPaymentForm(final String sProductCode) {
        Logger.Log("Call doShowPaymentForm");
        channelSdkProxy.doShowPaymentForm(sProductCode);
    }

    /**
     * @Note Show SDK user profile form
     */
    @SuppressWarnings("unused")
    public static void doShowUserPage() {
        Logger.Log("Call doShowUserPage");
        channelSdkProxy.doShowUserPage();

    }

    /**
     * @Note Do get user's balance
     */
    @SuppressWarnings("unused")
    public static void doGetBalance() {
        Logger.Log("Call doGetBalance");
        channelSdkProxy.doGetBalance();
    }

    /**
     * @Note Do get user's profile
     */
    @SuppressWarnings("unused")
    public static void doGetProfile() {
        Logger.Log("Call doGetProfile");
        channelSdkProxy.doGetProfile();
    }

    /**
     * @Note Do get user's transaction history
     */
    @SuppressWarnings("unused")
    public static void doGetTransactionHistory() {
        Logger.Log("Call doGetTransactionHistory");
        channelSdkProxy.doGetTransactionHistory();
    }

    /**
     * @Note Do send log
     */
    @SuppressWarnings("unused")
    public static void doSendMygLog(int iEnvironment, String sEventName) {
        Logger.Log("Call doSendMygLog");
        channelSdkProxy.doSendMygLog(iEnvironment, sEventName);
    }

    /**
     * @param aEventName   event name of track event
     * @param aEventParams json string of event params
     * @Note Call any tracking event
     */
    @SuppressWarnings("unused")
    public static void doTrackingEvent(String aEventName, String aEventParams) {
        // Unlike the ITS_ calls, this one logs nothing and hands the JSON string over unparsed.
        // The channel receives exactly what the caller passed.
        channelSdkProxy.trackingEvent(aEventName, aEventParams);
    }

    /**
     * @param userId target account id
     *               Tracking Register
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_register(String userId) {
        Logger.Log("Call ITS_tracking_register");
        channelSdkProxy.ITS_tracking_register(userId);
    }

    /**
     * @param userId     account id
     * @param serverName server name
     * @param vipLevel   vip level
     *                   Tracking login
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_login(String userId, String serverName, String vipLevel) {
        Logger.Log("Call ITS_tracking_login");
        channelSdkProxy.ITS_tracking_login(userId, serverName, vipLevel);
    }

    /**
     * @param characterId     role id
     * @param characterName   role name
     * @param serverName      server name
     * @param currentVipLevel current vip level
     *                        should tracking createNewCharacter after user created new character
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_createNewCharacter(String characterId, String characterName, String serverName, String currentVipLevel) {
        Logger.Log("Call ITS_tracking_createNewCharacter");
        channelSdkProxy.ITS_tracking_createNewCharacter(characterId, characterName, serverName, currentVipLevel);
    }

    /**
     * @param characterId     role id
     * @param characterName   role name
     * @param serverName      server name
     * @param currentVipLevel current vip level
     *                        should tracking enterGame after user enter game
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_enterGame(String characterId, String characterName, String serverName, String currentVipLevel) {
        Logger.Log("Call ITS_tracking_enterGame");
        channelSdkProxy.ITS_tracking_enterGame(characterId, characterName, serverName, currentVipLevel);
    }

    /**
     * @param characterId     role id
     * @param characterName   role name
     * @param serverName      server name
     * @param currentVipLevel current vip level
     *                        should tracking when start tutorial
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_startTutorial(String characterId, String characterName, String serverName, String currentVipLevel) {
        Logger.Log("Call ITS_tracking_startTutorial");
        channelSdkProxy.ITS_tracking_startTutorial(characterId, characterName, serverName, currentVipLevel);
    }

    /**
     * @param characterId     role id
     * @param characterName   role name
     * @param serverName      server name
     * @param currentVipLevel current vip level
     *                        should tracking when complete tutorial
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_completeTutorial(String characterId, String characterName, String serverName, String currentVipLevel) {
        Logger.Log("Call ITS_tracking_completeTutorial");
        channelSdkProxy.ITS_tracking_completeTutorial(characterId, characterName, serverName, currentVipLevel);
    }

    /**
     * @param orderId         order id
     * @param sCharacterId    role id
     * @param sCharacterName  role name
     * @param iCharacterLevel role level
     * @param sGameServerName game server
     * @param sProductName    product name
     * @param iProductQty     product qty
     * @param sCurrencyCode   currency code
     * @param fPrice          real world price
     * @param currentVipLevel current vip level
     * @param fUSDPrice       price in usd
     *                        should tracking when user want to checkout
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_checkout(String orderId, String sCharacterId, String sCharacterName, String iCharacterLevel, String sGameServerName, String sProductName, int iProductQty, String sCurrencyCode, Float fPrice, String currentVipLevel, Float fUSDPrice) {
        Logger.Log("Call ITS_tracking_checkout");
        // Both prices are boxed Float, so a caller can pass null. Nothing here checks them before
        // forwarding. The character level arrives as a String here, while levelUp takes an int.
        channelSdkProxy.ITS_tracking_checkout(orderId, sCharacterId, sCharacterName, iCharacterLevel, sGameServerName, sProductName, iProductQty, sCurrencyCode, fPrice, currentVipLevel, fUSDPrice);
    }

    /**
     * @param orderId         order id
     * @param sCharacterId    role id
     * @param sCharacterName  role name
     * @param iCharacterLevel role level
     * @param sGameServerName game server
     * @param sProductName    product name
     * @param iProductQty     product qty
     * @param sCurrencyCode   currency code
     * @param fPrice          real world price
     * @param currentVipLevel current vip level
     * @param fUSDPrice       price in usd
     *                        should tracking when purchase successfully
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_purchase(String orderId, String sCharacterId, String sCharacterName, String iCharacterLevel, String sGameServerName, String sProductName, int iProductQty, String sCurrencyCode, Float fPrice, String currentVipLevel, Float fUSDPrice) {
        Logger.Log("Call ITS_tracking_purchase");
        // Same parameter list and order as checkout; only the interface method called differs.
        // Keep the two signatures in step when either changes.
        channelSdkProxy.ITS_tracking_purchase(orderId, sCharacterId, sCharacterName, iCharacterLevel, sGameServerName, sProductName, iProductQty, sCurrencyCode, fPrice, currentVipLevel, fUSDPrice);
    }

    /**
     * @param sCharacterId    role id
     * @param sGameServerName game server
     * @param currentVipLevel current vip level
     * @param iCharacterLevel role level
     *                        should tracking when role level up
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_levelUp(String sCharacterId, String sGameServerName, String currentVipLevel, int iCharacterLevel) {
        Logger.Log("Call ITS_tracking_levelUp");
        channelSdkProxy.ITS_tracking_levelUp(sCharacterId, sGameServerName, currentVipLevel, iCharacterLevel);
    }

    /**
     * @param sCharacterId    role id
     * @param sGameServerName game server
     * @param prevVipLevel    previous vip level
     * @param newVipLevel     new vip level
     *                        should tracking when vip level up
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_vipUp(String sCharacterId, String sGameServerName, String prevVipLevel, int newVipLevel) {
        Logger.Log("Call ITS_tracking_vipUp");
        channelSdkProxy.ITS_tracking_vipUp(sCharacterId, sGameServerName, prevVipLevel, newVipLevel);
    }

    /**
     * @param sItemId         item id
     * @param sItemName       item name
     * @param sCharacterId    role id
     * @param sGameServerName game server
     * @param iActionId       action id
     *                        should tracking when item used
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_useItem(String sItemId, String sItemName, String sCharacterId, String sGameServerName, int iActionId) {
        Logger.Log("Call ITS_tracking_useItem");
        channelSdkProxy.ITS_tracking_useItem(sItemId, sItemName, sCharacterId, sGameServerName, iActionId);
    }

    /**
     * @param sActivityId     activity id
     * @param sActivityName   activity name
     * @param sActivityResult activity result
     * @param sGameServerName game server
     * @param sCharacterId    role id
     *                        should tracking when activity start or over
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_trackActivityResult(String sActivityId, String sActivityName, String sActivityResult, String sGameServerName, String sCharacterId) {
        Logger.Log("Call ITS_tracking_trackActivityResult");
        channelSdkProxy.ITS_tracking_trackActivityResult(sActivityId, sActivityName, sActivityResult, sGameServerName, sCharacterId);
    }

    /**
     * @param sCustomEventId     custom event id
     * @param json_string_params json string format of parameters
     *                           should tracking when your custom event triggered
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_trackCustomEvent(String sCustomEventId, String json_string_params) {
        Logger.Log("Call ITS_tracking_trackCustomEvent");
        // The JSON string is converted to ItsTrackingProperty here, before forwarding, so the
        // channel never sees the raw text. How an empty or malformed string comes out depends on
        // Util.
        channelSdkProxy.ITS_tracking_trackCustomEvent(sCustomEventId, Util.parseParamsToItsTrackingProperty(json_string_params));
    }

    /**
     * @note Its tracking logout
     */
    @SuppressWarnings("unused")
    public static void ITS_tracking_logout() {
        Logger.Log("Call ITS_tracking_logout");
        channelSdkProxy.ITS_tracking_logout();
    }

    /**
     * @return true if supported
     * @note Check supported SDK logout
     */
    @SuppressWarnings("unused")
    public static boolean isSupportLogout() {
        Logger.Log("Call IsSupportLogout");
        // Returns the channel's answer unchanged. Before init this throws rather than returning
        // false.
        return channelSdkProxy.isSupportLogout();
    }

    /**
     * @note Do logout
     */
    public static void logout() {
        Logger.Log("Call logout");
        // Forwarded whether or not isSupportLogout returned true. Checking support is left to the
        // caller.
        channelSdkProxy.logout();
    }

    public static void deleteAccount() {
        Logger.Log("Call deleteAccount");
        // Forwarded with no confirmation step and no result at this level. Any outcome is reported
        // by the channel, not by this method.
        channelSdkProxy.deleteAccount();
    }
}
