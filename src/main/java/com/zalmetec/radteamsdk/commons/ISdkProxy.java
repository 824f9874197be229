package com.zalmetec.radteamsdk.commons;

import android.app.Activity;
import android.content.Intent;

import com.gosu.itc.its.utils.ItsTrackingProperty;

/**
 * Contract each channel SDK implements. ZalmetecSDKProxy holds one instance of it and forwards every
 * static call to it, so a method added here also needs a matching static forwarder there.
 */
public interface ISdkProxy {

    /**
     * SDK load function
     *
     * @param activity
     */
    public void init(final Activity activity);

    /**
     * onActivityResult;
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * LifeCycle SDK;
     */
    public void onActivityPause();

    /**
     * LifeCycle SDK;
     */
    public void onActivityResume();

    /**
     * LifeCycle SDK;
     */
    public void onActivityDestroy();

    /**
     * Do show login form
     */
    public void login();

    /**
     * Authorize
     *
     * @param pType authorization type
     */
    public void onAuth(int pType);

    /**
     * Do fast login
     */
    public void doFastLogin();

    /**
     * Show floating widget
     */
    public void doShowWidget();

    /**
     * Hide floating widget
     */
    public void doHideWidget();

    /**
     * Show SDK payment bill
     *
     * @param appProductId Item's ID in App
     */
    public void doShowPaymentForm(String appProductId);

    /**
     * Show SDK user profile form
     */
    public void doShowUserPage();

    /**
     * Do get user's balance
     */
    public void doGetBalance();

    /**
     * Do get user's profile
     */
    public void doGetProfile();

    /**
     * Do get user's transaction history
     */
    public void doGetTransactionHistory();

    /**
     * Do send log
     */
    public void doSendMygLog(int enviroment, String eventName);

    /**
     * Track some event
     */
    public void trackingEvent(String eventName, String eventJson);

    /**
     * Tracking register.
     */
    public void ITS_tracking_register(String userId);

    /**
     * Tracking login.
     */
    public void ITS_tracking_login(String userId, String serverName, String vipLevel);

    /**
     * Create a new character.
     */
    public void ITS_tracking_createNewCharacter(String characterId, String characterName, String serverName, String vipLevel);

    /**
     * Enter game.
     */
    public void ITS_tracking_enterGame(String characterId, String characterName, String serverName, String vipLevel);

    /**
     * Start Tutorial
     */
    public void ITS_tracking_startTutorial(String tutorialId, String tutorialName, String serverName, String vipLevel);

    /**
     * Complete Tutorial
     */
    public void ITS_tracking_completeTutorial(String tutorialId, String tutorialName, String serverName, String vipLevel);

    /**
     * Checkout
     */
    public void ITS_tracking_checkout(String orderId, String characterId, String characterName, String characterLevel, String serverName, String goodsName, int goodsNumber, String currencyType, Float currencyAmount, String vipLevel, Float itemUnitPrice);

    /**
     * Purchase
     */
    public void ITS_tracking_purchase(String orderId, String characterId, String characterName, String characterLevel, String serverName, String goodsName, int goodsNumber, String currencyType, Float currencyAmount, String vipLevel, Float itemUnitPrice);

    /**
     * Level Up
     */
    public void ITS_tracking_levelUp(String characterId, String characterName, String serverName, int characterLevel);

    /**
     * VIP Level Up
     */
    public void ITS_tracking_vipUp(String characterId, String characterName, String serverName, int vipLevel);

    /**
     * Item use
     */
    public void ITS_tracking_useItem(String itemId, String itemName, String characterName, String serverName, int num);

    /**
     * Activity result
     */
    public void ITS_tracking_trackActivityResult(String activityId, String activityName, String activityStatus, String serverName, String characterId);

    /**
     * Receives properties already converted from JSON by ZalmetecSDKProxy. trackingEvent, by
     * contrast, receives its parameters as the raw JSON string.
     */
    public void ITS_tracking_trackCustomEvent(String customEventId, ItsTrackingProperty custom_property);

    /**
     * Takes no arguments. Any account or character context for the logout event has to come from
     * the implementation's own state.
     */
    public void ITS_tracking_logout();

    /**
     * Check supported SDK logout
     */
    public boolean isSupportLogout();

    /**
     * Do logout
     */
    public void logout();

    /**
     * Has no return value and no result parameter. Any outcome has to reach the game by some other
     * route than this call.
     */
    public void deleteAccount();
}
