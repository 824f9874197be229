// Stand-in for the ITS tracking SDK's ITSSdk: it sends nothing anywhere. Each call prints and
// appends a readable record, e.g. "login|u1|s1|v1", to `events`; initSdk also keeps the client id
// and secret key and answers the listener with OnInitializeSuccess().
package com.gosu.itc.its;

import android.app.Activity;

import com.gosu.itc.its.inteface.iTSListener;
import com.gosu.itc.its.utils.ItsTrackingProperty;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ITSSdk {
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static String clientId;
    public static String secretKey;

    private static final ITSSdk instance = new ITSSdk();

    public static ITSSdk getInstance() {
        return instance;
    }

    private static void record(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) line.append('|');
            line.append(part);
        }
        System.out.println("[ITS] " + line);
        events.add(line.toString());
    }

    public void initSdk(Activity activity, String clientId, String secretKey, JSONObject customInfo, iTSListener listener) {
        ITSSdk.clientId = clientId;
        ITSSdk.secretKey = secretKey;
        record("initSdk", clientId, customInfo);
        listener.OnInitializeSuccess();
    }

    public void onActivityResumeListener() {
        record("onActivityResume");
    }

    public void completeRegistration(String userProfile) {
        record("completeRegistration", userProfile);
    }

    public void login(String userId, String characterId, String zoneId) {
        record("login", userId, characterId, zoneId);
    }

    public void createNewCharacter(String userId, String characterId, String zoneId, String serverName) {
        record("createNewCharacter", userId, characterId, zoneId, serverName);
    }

    public void enterGame(String userId, String characterId, String zoneId, String serverName) {
        record("enterGame", userId, characterId, zoneId, serverName);
    }

    public void startTutorial(String userId, String characterId, String zoneId, String serverName) {
        record("startTutorial", userId, characterId, zoneId, serverName);
    }

    public void completeTutorial(String userId, String characterId, String zoneId, String serverName) {
        record("completeTutorial", userId, characterId, zoneId, serverName);
    }

    public void checkout(String userId, String characterId, String zoneId, String serverName, String planId, String itemId,
                         int quantity, String currencyId, Float currencyOldBalance, String currencyAmount, Float currencyNewBalance) {
        record("checkout", userId, characterId, zoneId, serverName, planId, itemId, quantity, currencyId,
                currencyOldBalance, currencyAmount, currencyNewBalance);
    }

    public void purchase(String userId, String characterId, String zoneId, String serverName, String planId, String itemId,
                         int quantity, String currencyId, Float currencyOldBalance, String currencyAmount, Float currencyNewBalance) {
        record("purchase", userId, characterId, zoneId, serverName, planId, itemId, quantity, currencyId,
                currencyOldBalance, currencyAmount, currencyNewBalance);
    }

    public void levelUp(String userId, String characterId, String zoneId, int level) {
        record("levelUp", userId, characterId, zoneId, level);
    }

    public void vipUp(String userId, String characterId, String zoneId, int vipLevel) {
        record("vipUp", userId, characterId, zoneId, vipLevel);
    }

    public void useItem(String userId, String characterId, String zoneId, String item, int quantity) {
        record("useItem", userId, characterId, zoneId, item, quantity);
    }

    public void trackActivityResult(String userId, String characterId, String zoneId, String key, String result) {
        record("trackActivityResult", userId, characterId, zoneId, key, result);
    }

    public void trackCustomEvent(String eventName, ItsTrackingProperty property) {
        record("trackCustomEvent", eventName, property.getProperties());
    }

    public void logout() {
        record("logout");
    }
}
