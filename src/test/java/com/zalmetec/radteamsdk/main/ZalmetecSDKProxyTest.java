/*
 * Drives ZalmetecSDKProxy under Robolectric the way a Unity host would, against the local server
 * that TestServer provides. Replies come back as UnityPlayer.messages entries of the form
 * object|method|json, and analytics calls come back as ITSSdk.events strings; the helpers wait
 * for, consume and unpack them. Every test goes through start, most then log in with loggedIn, and
 * several end by checking that no unconsumed message is left.
 */
package com.zalmetec.radteamsdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gosu.itc.its.ITSSdk;
import com.mozaa.widget.WidgetManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import sdkserver.SdkServer;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.features.payment.PaymentActivity;
import vn.sytavo.gamesdk.features.user.UserActivity;
import vn.sytavo.testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ZalmetecSDKProxyTest {

    /** The Unity host's part: name the receiver, init, and (unless told not to) wait for the config. */
    private static FragmentActivity start(boolean awaitConfig) {
        // Both lists are cleared before init, so entries left by an earlier test cannot satisfy
        // this test's waits.
        TestServer.server();
        UnityPlayer.messages.clear();
        ITSSdk.events.clear();
        FragmentActivity a = TestServer.host();
        ZalmetecSDKProxy.setUnityCallback("GameObject", "OnSdkMessage");
        ZalmetecSDKProxy.init(a);
        if (awaitConfig) TestServer.await(() -> ITSSdk.events.contains("initSdk|LOCAL_VP_CLIENT|{\"version\":\"1.1.2\"}"));
        return a;
    }

    private static JsonObject loggedIn() {
        // A fast login must report status 1; the session JSON it returns carries access_token,
        // UserId and User, which later tests read.
        ZalmetecSDKProxy.doFastLogin();
        return data(reply("doFastLogin", 1)).getAsJsonObject();
    }

    /** Waits for the next message of event sent to GameObject.OnSdkMessage, takes it and checks its status. */
    private static JsonObject reply(String event, int status) {
        // A one-element array, because the lambda cannot assign a local variable.
        JsonObject[] found = new JsonObject[1];
        TestServer.await(() -> {
            for (String m : UnityPlayer.messages) {
                // The limit of 3 keeps any | inside the JSON in the last piece.
                String[] p = m.split("\\|", 3);
                JsonObject o = JsonParser.parseString(p[2]).getAsJsonObject();
                if (p[0].equals("GameObject") && p[1].equals("OnSdkMessage") && o.get("event").getAsString().equals(event)) {
                    // The match is removed so it cannot answer a later wait and so the isEmpty
                    // checks see only unread messages; returning at once stops the loop from going
                    // on over a changed list.
                    UnityPlayer.messages.remove(m);
                    found[0] = o;
                    return true;
                }
            }
            return false;
        });
        // The whole message serves as the failure text, so a wrong status shows what was received.
        assertEquals(found[0].toString(), status, found[0].get("status").getAsInt());
        return found[0];
    }

    private static JsonElement data(JsonObject message) {
        // data carries the payload as JSON text in jsonString, so it is parsed a second time.
        return JsonParser.parseString(message.getAsJsonObject("data").get("jsonString").getAsString());
    }

    private static int code(JsonObject message) {
        // mStatus inside that payload is the code that the failure tests compare.
        return data(message).getAsJsonObject().get("mStatus").getAsInt();
    }

    @Test
    public void initLoadsTheConfigAndCallsBeforeItFail() throws Exception {
        SdkServer server = TestServer.server();
        // A fresh process with start(false) lets onAuth and doFastLogin run before the config has
        // loaded, and both must fail with status -1 and code -10011.
        TestServer.newProcess();
        start(false);
        ZalmetecSDKProxy.onAuth(0);
        ZalmetecSDKProxy.doFastLogin();
        assertEquals(-10011, code(reply("onAuth", -1)));
        assertEquals(-10011, code(reply("doFastLogin", -1)));
        TestServer.await(() -> ITSSdk.events.contains("initSdk|LOCAL_VP_CLIENT|{\"version\":\"1.1.2\"}"));
        // The server's base url ends in a slash that the configured endpoint leaves off.
        assertEquals(server.baseUrl(), MYGMobileSdk.getInstance().getMobileSdkConfig().getEndPoint() + "/");
    }

    @Test
    public void loginFastLoginAndAuthReportTheSession() {
        start(true);
        JsonObject session = loggedIn();
        assertFalse(session.get("access_token").getAsString().isEmpty());
        ZalmetecSDKProxy.login();
        // With a session in place, login answers under the doFastLogin event with the same user.
        assertEquals(session.get("UserId"), data(reply("doFastLogin", 1)).getAsJsonObject().get("UserId"));
        ZalmetecSDKProxy.onAuth(0);   // the cached user logs in without a screen
        assertEquals(session.get("UserId"), data(reply("onAuth", 1)).getAsJsonObject().get("UserId"));
    }

    @Test
    public void balanceProfileAndHistoryReachUnity() {
        start(true);
        JsonObject session = loggedIn();
        String user = session.get("User").getAsString();
        // A credit of 500 must show up as a balance of 500 and as one history entry of that
        // amount.
        TestServer.server().credit(user, 500);
        ZalmetecSDKProxy.doGetProfile();
        assertEquals(user, data(reply("doGetProfile", 1)).getAsJsonObject().get("AccountName").getAsString());
        ZalmetecSDKProxy.doGetBalance();
        assertEquals(500, data(reply("doGetBalance", 1)).getAsJsonObject().get("TotalGameBalance").getAsInt());
        ZalmetecSDKProxy.doGetTransactionHistory();
        JsonElement history = data(reply("doGetTransactionHistory", 1));
        assertEquals(1, history.getAsJsonArray().size());
        assertEquals(500, history.getAsJsonArray().get(0).getAsJsonObject().get("Amount").getAsInt());
    }

    @Test
    public void widgetShowsAndHides() throws Exception {
        start(true);
        loggedIn();
        ZalmetecSDKProxy.doShowWidget();
        assertEquals(1, code(reply("doShowWidget", 1)));
        // The widget manager is private, so reflection reads it to check the view itself.
        Field f = MYGMobileSdk.class.getDeclaredField("mWidgetManager");
        f.setAccessible(true);
        View widget = ((WidgetManager) f.get(MYGMobileSdk.getInstance())).getWidgetView();
        assertEquals(View.VISIBLE, widget.getVisibility());
        ZalmetecSDKProxy.doHideWidget();
        assertEquals(View.GONE, widget.getVisibility());
        assertTrue(UnityPlayer.messages.isEmpty());   // hiding reports nothing
    }

    @Test
    public void paymentFormAndUserPageOpenTheirScreens() {
        FragmentActivity a = start(true);
        loggedIn();
        ZalmetecSDKProxy.doShowPaymentForm("{\"serverId\":\"s1\",\"packetPrice\":\"p1\",\"roleId\":\"r1\",\"isVN\":true}");
        // getNextStartedActivity hands out started intents in order, so the next call sees the
        // user page.
        assertEquals(PaymentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("r1", MYGMobileSdk.getInstance().getInPutPaymentData().getRoleId());
        ZalmetecSDKProxy.doShowUserPage();
        assertEquals(UserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndDeleteAccountDoesNothing() {
        start(true);
        loggedIn();
        assertTrue(ZalmetecSDKProxy.isSupportLogout());
        ZalmetecSDKProxy.deleteAccount();
        // A balance call still succeeds after deleteAccount, so the session is kept.
        ZalmetecSDKProxy.doGetBalance();
        reply("doGetBalance", 1);
        ZalmetecSDKProxy.logout();
        ZalmetecSDKProxy.doGetBalance();
        // After logout the balance call fails with code -333, and the widget and payment form fail
        // with -1.
        assertEquals(-333, code(reply("doGetBalance", -1)));
        ZalmetecSDKProxy.doShowWidget();
        assertEquals(-1, code(reply("doShowWidget", -1)));
        ZalmetecSDKProxy.doShowPaymentForm("{\"packetPrice\":\"p1\"}");
        assertEquals(-1, code(reply("doShowPaymentForm", -1)));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void logTrackingAndLifecycleReachTheServer() {
        SdkServer server = TestServer.server();
        start(true);
        ZalmetecSDKProxy.doSendMygLog(3, "lvl_10");
        ZalmetecSDKProxy.doTrackingEvent("purchase", "u1");
        // The server records each request as text, such as log:3,lvl_10.
        TestServer.await(() -> server.records().contains("log:3,lvl_10") && server.records().contains("tracking:purchase,u1"));
        ZalmetecSDKProxy.onActivityPause();
        ZalmetecSDKProxy.onActivityResume();
        ZalmetecSDKProxy.onActivityResult(1, 0, null);
        // Quit records already present are counted first, so only a record added by
        // onActivityDestroy can end the wait.
        long quits = server.records().stream().filter(r -> r.startsWith("quit:")).count();
        ZalmetecSDKProxy.onActivityDestroy();
        TestServer.await(() -> server.records().stream().filter(r -> r.startsWith("quit:")).count() > quits);
        // None of the lifecycle calls may send anything to Unity.
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void everyItsCallReachesItsSdk() {
        start(true);
        // Cleared again so the init event is not counted among the fifteen.
        ITSSdk.events.clear();
        ZalmetecSDKProxy.ITS_tracking_register("u1");
        ZalmetecSDKProxy.ITS_tracking_login("u1", "s1", "v1");
        ZalmetecSDKProxy.ITS_tracking_createNewCharacter("c1", "n1", "s1", "v1");
        ZalmetecSDKProxy.ITS_tracking_enterGame("c1", "n1", "s1", "v1");
        ZalmetecSDKProxy.ITS_tracking_startTutorial("c1", "n1", "s1", "v1");
        ZalmetecSDKProxy.ITS_tracking_completeTutorial("c1", "n1", "s1", "v1");
        ZalmetecSDKProxy.ITS_tracking_checkout("o1", "c1", "n1", "5", "s1", "gem", 2, "VND", 1.5f, "v1", 0.5f);
        ZalmetecSDKProxy.ITS_tracking_purchase("o1", "c1", "n1", "5", "s1", "gem", 2, "VND", 1.5f, "v1", 0.5f);
        ZalmetecSDKProxy.ITS_tracking_levelUp("c1", "s1", "v1", 6);
        ZalmetecSDKProxy.ITS_tracking_vipUp("c1", "s1", "v1", 2);
        ZalmetecSDKProxy.ITS_tracking_useItem("i1", "sword", "c1", "s1", 7);
        ZalmetecSDKProxy.ITS_tracking_trackActivityResult("a1", "raid", "win", "s1", "c1");
        ZalmetecSDKProxy.ITS_tracking_trackCustomEvent("e1", "{\"k\":\"v\",\"n\":2}");
        // The JSON object reaches ITSSdk as a map printed as {k=v, n=2}, while text that is not
        // JSON becomes an empty map.
        ZalmetecSDKProxy.ITS_tracking_trackCustomEvent("e2", "not json");
        ZalmetecSDKProxy.ITS_tracking_logout();
        // Waits for all fifteen events, then requires them in call order, with
        // ITS_tracking_register showing up as completeRegistration.
        TestServer.await(() -> ITSSdk.events.size() >= 15);
        assertEquals(Arrays.asList("completeRegistration|u1", "login|u1|s1|v1",
                "createNewCharacter|c1|n1|s1|v1", "enterGame|c1|n1|s1|v1", "startTutorial|c1|n1|s1|v1",
                "completeTutorial|c1|n1|s1|v1", "checkout|o1|c1|n1|5|s1|gem|2|VND|1.5|v1|0.5",
                "purchase|o1|c1|n1|5|s1|gem|2|VND|1.5|v1|0.5", "levelUp|c1|s1|v1|6", "vipUp|c1|s1|v1|2",
                "useItem|i1|sword|c1|s1|7", "trackActivityResult|a1|raid|win|s1|c1", "trackCustomEvent|e1|{k=v, n=2}",
                "trackCustomEvent|e2|{}", "logout"), ITSSdk.events);
    }
}
