/*
 * Bridges a Unity game to the MYGMobileSdk account, widget, payment and query services, and to
 * ITSSdk event tracking, by implementing ISdkProxy. init must run first: it stores the Activity
 * that most other methods use to post work onto the UI thread, and it starts MYGMobileSdk, which
 * initializes ITS tracking once its connection succeeds. Methods that take callbacks pass them to
 * MYGMobileSdk. Each callback routes its result object through SendDataToUnity, which serializes
 * it with the SDK's Gson and sends it to Unity tagged with an SdkEvent name and an SdkStatus code.
 * The ITS_tracking methods forward their arguments unchanged to ITSSdk and only log exceptions,
 * sending nothing back to Unity.
 */
package com.zalmetec.radteamsdk.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zalmetec.radteamsdk.commons.ISdkProxy;
import com.zalmetec.radteamsdk.commons.UnityCallbackWrapper;
import com.gosu.itc.its.ITSSdk;
import com.gosu.itc.its.utils.ItsTrackingProperty;

import java.util.List;

import org.json.JSONObject;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.AuthFinished;
import vn.sytavo.gamesdk.callback.BalanceFinished;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.callback.MYGConnectFinished;
import vn.sytavo.gamesdk.callback.MygWidgetCallback;
import vn.sytavo.gamesdk.callback.PaymentFinished;
import vn.sytavo.gamesdk.callback.ProfileFinished;
import vn.sytavo.gamesdk.callback.ShowWidgetFinished;
import vn.sytavo.gamesdk.callback.TransactionFinished;
import vn.sytavo.gamesdk.config.MobileSdkConfig;
import vn.sytavo.gamesdk.entities.InputPaymentData;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.BalanceData;
import vn.sytavo.network.entities.graph.PaymentData;
import vn.sytavo.network.entities.graph.TransactionHistoryData;
import vn.sytavo.network.entities.graph.UserProfileData;
import vn.sytavo.network.entities.graph.UserSession;

public class GosuSdkProxy implements ISdkProxy {
    /**
     * Unity receives the string in value, not the constant's name, as the event argument of
     * sendToUnity. Renaming a constant does not change what Unity sees, but changing its string
     * does.
     */
    protected enum SdkEvent {
        ON_CREATE("onCreate"),
        ON_AUTH("onAuth"),
        DO_FAST_LOGIN("doFastLogin"),
        DO_SHOW_WIDGET("doShowWidget"),
        DO_HIDE_WIDGET("doHideWidget"),
        ON_WIDGET_LOGOUT("onWidgetLogout"),
        ON_WIDGET_SWITCH_USER("onWidgetSwitchUser"),
        DO_SHOW_PAYMENT_FORM("doShowPaymentForm"),
        DO_SHOW_USER_PAGE("doShowUserPage"),
        DO_GET_BALANCE("doGetBalance"),
        DO_GET_PROFILE("doGetProfile"),
        DO_GET_TRANSACTION_HISTORY("doGetTransactionHistory"),
        DO_SEND_MYG_LOG("doSendMygLog")
        ;

        public final String value;

        SdkEvent(String value) {
            this.value = value;
        }
    }

    /**
     * Integer result codes sent to Unity with each event. NONE (0) marks widget notifications such
     * as logout or user switch, which are not the outcome of a request. CANCEL (-2) is sent when
     * the user backs out of auth or closes the payment form.
     */
    protected enum SdkStatus {
        NONE(0),
        SUCCESS(1),
        FAILURE(-1),
        CANCEL(-2);

        public final int value;

        SdkStatus(int value) {
            this.value = value;
        }
    }
    /**
     * Set by init and used by most methods for runOnUiThread and as the context handed to
     * MYGMobileSdk. Calling those methods before init dereferences null.
     */
    private Activity mainActivity;
    private static final String LOG_TAG = "GosuSdkProxy";

    @Override
    public void init(Activity mainActivity) {
        this.mainActivity = mainActivity;

        // A fresh config is built and filled with the client credentials each time init runs. The
        // client id logged next is read back from that config.
        MobileSdkConfig mobileSdkConfig = new MobileSdkConfig();
        mobileSdkConfig.setClientId("YOUR_CLIENT_ID");
        mobileSdkConfig.setClientSecret("YOUR_CLIENT_SECRET");

        Log.e(LOG_TAG, "init clientId: " + mobileSdkConfig.getClientId());

        // create reports its outcome asynchronously. ITS tracking is initialized only from
        // onSuccess. onFailure is empty, so a failed connection leaves no log and sends nothing to
        // Unity.
        MYGMobileSdk.getInstance().create(this.mainActivity, mobileSdkConfig, new MYGConnectFinished() {
            @Override
            public void onSuccess() {
                MYGMobileSdk.getInstance().initItsSdk();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onActivityPause() {
        Log.e(LOG_TAG, "Pause");
    }

    @Override
    public void onActivityResume() {
        Log.e(LOG_TAG, "Resume");
    }

    @Override
    public void onActivityDestroy() {
        Log.e(LOG_TAG, "Destroy");
        // Of the lifecycle hooks, only destroy is forwarded to MYGMobileSdk. Pause and resume just
        // log, and onActivityResult does nothing.
        MYGMobileSdk.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void login() {
        Log.e(LOG_TAG, "SDK Request ShowLogin");
        // doFastLogin posts its own runnable, so this hop queues a second one. Login results reach
        // Unity as DO_FAST_LOGIN events, not as a separate login event.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doFastLogin();
            }
        });
    }

    @Override
    public void logout() {
        Log.e(LOG_TAG,"SDK Request logout");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The logout outcome is not reported to Unity from here.
                MYGMobileSdk.getInstance().doLogout();
            }
        });
    }

    @Override
    public void deleteAccount() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {}
        });
    }

    @Override
    public boolean isSupportLogout() {
        // Always true, so callers may offer logout, which maps to MYGMobileSdk.doLogout.
        return true;
    }

    /**
     * With data, the object is serialized by the SDK's Gson and wrapped as {"jsonString": <that
     * JSON text>}, so Unity receives JSON inside a string. Without data, only the event name and
     * status code are sent. Example: a balance success sends event "doGetBalance", status 1, and
     * the object holding the BalanceData JSON. Any exception, such as a JSONException from put, is
     * printed and swallowed, and Unity then receives nothing for that event.
     */
    private void SendDataToUnity(Object data, SdkEvent event, SdkStatus sdkStatus){
        JSONObject jsObject = new JSONObject();
        try {
            if (data != null) {
                String ss = MYGMobileSdk.getInstance().getGson().toJson(data);
                // The full serialized payload is logged for every event that has data, whatever
                // its status.
                Log.e(LOG_TAG, String.format("%s : %s", event.value, ss));
                jsObject.put("jsonString", ss);
                UnityCallbackWrapper.sendToUnity(event.value, sdkStatus.value, jsObject);
            } else {
                UnityCallbackWrapper.sendToUnity(event.value, sdkStatus.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAuth(int authType) {
        // authType is passed to doAuth unchanged and is not checked here.
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doAuth(mainActivity, authType, new AuthFinished() {
            @Override
            public void onSuccess(UserSession userSession) {
                // Only this success path is reposted to the UI thread before sending. Failure and
                // cancel send on whichever thread the SDK invokes them on.
                mainActivity.runOnUiThread(() -> SendDataToUnity(userSession, SdkEvent.ON_AUTH, SdkStatus.SUCCESS));
            }

            @Override
            public void onFailure(SdkResult mygSdkResult) {
                SendDataToUnity(mygSdkResult, SdkEvent.ON_AUTH, SdkStatus.FAILURE);
            }

            @Override
            public void onCancel() {
                // Cancel carries no payload, so Unity gets the two-argument form with status -2.
                SendDataToUnity(null, SdkEvent.ON_AUTH, SdkStatus.CANCEL);
            }
        }));
    }

    @Override
    public void doFastLogin() {
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doFastLogin(mainActivity, new FastLoginFinished() {
            @Override
            public void onSuccess(UserSession userSession) {
                // Fast login reports success with the UserSession and failure with the SdkResult.
                // Unlike onAuth, it has no cancel callback.
                SendDataToUnity(userSession, SdkEvent.DO_FAST_LOGIN, SdkStatus.SUCCESS);
            }

            @Override
            public void onFailure(SdkResult mygSdkResult) {
                SendDataToUnity(mygSdkResult, SdkEvent.DO_FAST_LOGIN, SdkStatus.FAILURE);
            }
        }));
    }

    @Override
    public void doShowWidget() {
        // Two callbacks are involved. MygWidgetCallback reports user actions inside the open
        // widget with status NONE, and ShowWidgetFinished reports the outcome of showing it.
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doShowWidget(mainActivity, new MygWidgetCallback() {
            @Override
            public void onLogout(UserSession userSession) {
                SendDataToUnity(userSession, SdkEvent.ON_WIDGET_LOGOUT, SdkStatus.NONE);
            }

            @Override
            public void onSwitchUser(UserSession userSession) {
                SendDataToUnity(userSession, SdkEvent.ON_WIDGET_SWITCH_USER, SdkStatus.NONE);
            }
        }, new ShowWidgetFinished() {
            @Override
            public void onResult(SdkResult mygSdkResult) {
                // The status is derived from the result code. getStatus() equal to
                // SdkResult.CODE_SUCCESS sends SUCCESS (1), and any other code sends FAILURE (-1).
                // The SdkResult itself is sent in both cases.
                SendDataToUnity(mygSdkResult, SdkEvent.DO_SHOW_WIDGET, mygSdkResult.getStatus() == SdkResult.CODE_SUCCESS ? SdkStatus.SUCCESS : SdkStatus.FAILURE);
            }
        }));
    }

    @Override
    public void doHideWidget() {
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doHideWidget());
    }

    @Override
    public void doShowPaymentForm(String inputJson) {
        // inputJson is parsed into InputPaymentData by the SDK's Gson inside the runnable. Parsing
        // therefore happens on the UI thread when the runnable runs, and any parse exception is
        // thrown there rather than to the caller. Purchase success, failure and close map to
        // SUCCESS, FAILURE and CANCEL under the single DO_SHOW_PAYMENT_FORM event.
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doShowPaymentForm(mainActivity, new PaymentFinished() {
            @Override
            public void onInAppPurchaseSuccess(PaymentData paymentData) {
                SendDataToUnity(paymentData, SdkEvent.DO_SHOW_PAYMENT_FORM, SdkStatus.SUCCESS);
            }

            @Override
            public void onFailure(SdkResult mygSdkResult) {
                SendDataToUnity(mygSdkResult, SdkEvent.DO_SHOW_PAYMENT_FORM, SdkStatus.FAILURE);
            }

            @Override
            public void onClose() {
                SendDataToUnity(null, SdkEvent.DO_SHOW_PAYMENT_FORM, SdkStatus.CANCEL);
            }
        }, MYGMobileSdk.getInstance().getGson().fromJson(inputJson, InputPaymentData.class)));
    }

    @Override
    public void doShowUserPage() {
        // Opens the user page with no callback, so nothing is reported to Unity.
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doShowUserPage(mainActivity));
    }

    @Override
    public void doGetBalance() {
        // The balance, profile and transaction queries share one pattern. Success sends the
        // returned object and failure sends the SdkResult, each under its own event name.
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doGetBalance(new BalanceFinished() {
            @Override
            public void onSuccess(BalanceData balanceData) {
                SendDataToUnity(balanceData, SdkEvent.DO_GET_BALANCE, SdkStatus.SUCCESS);
            }

            @Override
            public void onFailure(SdkResult mygSdkResult) {
                SendDataToUnity(mygSdkResult, SdkEvent.DO_GET_BALANCE, SdkStatus.FAILURE);
            }
        }));
    }

    @Override
    public void doGetProfile() {
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doGetProfile(new ProfileFinished() {
            @Override
            public void onSuccess(UserProfileData userProfileData) {
                SendDataToUnity(userProfileData, SdkEvent.DO_GET_PROFILE, SdkStatus.SUCCESS);
            }

            @Override
            public void onFailure(SdkResult mygSdkResult) {
                SendDataToUnity(mygSdkResult, SdkEvent.DO_GET_PROFILE, SdkStatus.FAILURE);
            }
        }));
    }

    @Override
    public void doGetTransactionHistory() {
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doGetTransactionHistory(new TransactionFinished() {
            @Override
            public void onSuccess(List<TransactionHistoryData> list) {
                // The whole list is serialized as one JSON array string, so an empty list still
                // sends SUCCESS with "[]". A null list takes the no-payload branch, still with
                // SUCCESS.
                SendDataToUnity(list, SdkEvent.DO_GET_TRANSACTION_HISTORY, SdkStatus.SUCCESS);
            }

            @Override
            public void onFailure(SdkResult mygSdkResult) {
                SendDataToUnity(mygSdkResult, SdkEvent.DO_GET_TRANSACTION_HISTORY, SdkStatus.FAILURE);
            }
        }));
    }

    @Override
    public void doSendMygLog(int type, String gameAction) {
        // type and gameAction go to doSendMygLog unchanged, and nothing is reported back.
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().doSendMygLog(mainActivity, type, gameAction));
    }

    @Override
    public void trackingEvent(String event, String data) {
        // The event and data are logged on the caller's thread before the tracking call is posted.
        Log.e(LOG_TAG, String.format("%s: %s", event, data));
        mainActivity.runOnUiThread(() -> MYGMobileSdk.getInstance().tracking(mainActivity, event, data));
    }

    @Override
    public void ITS_tracking_register(String userProfile) {
        // Each ITS_tracking method wraps its ITSSdk call in try/catch inside the UI-thread
        // runnable. An exception is only logged with its message and never reaches the caller or
        // Unity.
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().completeRegistration(userProfile);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_login(String userId, String characterId, String zoneId) {
        // Each later ITS call also takes the user, character and zone ids as its own arguments.
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().login(userId, characterId, zoneId);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_createNewCharacter(String userId, String characterId, String zoneId, String serverName) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().createNewCharacter(userId, characterId, zoneId, serverName);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_enterGame(String userId, String characterId, String zoneId, String serverName) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().enterGame(userId, characterId, zoneId, serverName);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_startTutorial(String userId, String characterId, String zoneId, String serverName) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().startTutorial(userId, characterId, zoneId, serverName);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_completeTutorial(String userId, String characterId, String zoneId, String serverName) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().completeTutorial(userId, characterId, zoneId, serverName);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_checkout(String userId, String characterId, String zoneId, String serverName, String planId, String itemId, int quantity, String currencyId, Float currencyOldBalance, String currencyAmount, Float currencyNewBalance) {
        mainActivity.runOnUiThread(() -> {
            try {
                // checkout and purchase take the same eleven arguments in the same order. The
                // boxed Float balances, which may be null, and the String currencyAmount are
                // passed through without conversion.
                ITSSdk.getInstance().checkout(userId, characterId, zoneId, serverName, planId, itemId, quantity, currencyId, currencyOldBalance, currencyAmount, currencyNewBalance);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_purchase(String userId, String characterId, String zoneId, String serverName, String planId, String itemId, int quantity, String currencyId, Float currencyOldBalance, String currencyAmount, Float currencyNewBalance) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().purchase(userId, characterId, zoneId, serverName, planId, itemId, quantity, currencyId, currencyOldBalance, currencyAmount, currencyNewBalance);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_levelUp(String userId, String characterId, String zoneId, int level) {
        mainActivity.runOnUiThread(() -> {
            try {
                // level, like vipLevel below, is passed as given, with no range check here.
                ITSSdk.getInstance().levelUp(userId, characterId, zoneId, level);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_vipUp(String userId, String characterId, String zoneId, int vipLevel) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().vipUp(userId, characterId, zoneId, vipLevel);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_useItem(String userId, String characterId, String zoneId, String item, int quantity) {
        mainActivity.runOnUiThread(() -> {
            try {
                ITSSdk.getInstance().useItem(userId, characterId, zoneId, item, quantity);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_trackActivityResult(String userId, String characterId, String zoneId, String key, String result) {
        mainActivity.runOnUiThread(() -> {
            try {
                // key and result are free-form strings forwarded as a pair.
                ITSSdk.getInstance().trackActivityResult(userId, characterId, zoneId, key, result);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_trackCustomEvent(String eventName, ItsTrackingProperty property) {
        mainActivity.runOnUiThread(() -> {
            try {
                // The caller builds the ItsTrackingProperty, and it is forwarded as is.
                ITSSdk.getInstance().trackCustomEvent(eventName, property);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_register", e.getMessage()));
            }
        });
    }

    @Override
    public void ITS_tracking_logout() {
        mainActivity.runOnUiThread(() -> {
            try {
                // Ends the ITS session only. This is separate from logout(), which calls
                // MYGMobileSdk.doLogout.
                ITSSdk.getInstance().logout();
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format("%s: %s", "ITS_tracking_logout", e.getMessage()));
            }
        });
    }
}
