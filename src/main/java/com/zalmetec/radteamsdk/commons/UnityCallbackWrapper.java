/*
 * Keeps the Unity receiver names in static fields set by init and builds every SDK result into one
 * JSON message for that receiver. Until init has run, both names are null and are passed on as
 * such.
 */
package com.zalmetec.radteamsdk.commons;

import com.unity3d.player.UnityPlayer;
import com.zalmetec.radteamsdk.main.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers SDK results to the Unity GameObject set by init. Each result is one JSON message,
 * {"event":<event name>,"status":<status>,"data":<payload>}, without "data" when there is no
 * payload, passed to UnityPlayer.UnitySendMessage(objectName, functionName, message).
 */
public class UnityCallbackWrapper {
    private static String sObjectName;
    private static String sFunctionName;

    public static void init(String objectName, String functionName) {
        sObjectName = objectName;
        sFunctionName = functionName;
    }

    /**
     * A null payload leaves out "data", so ("login", 1, null) sends {"event":"login","status":1}.
     * A JSONException ends only in a log line, and Unity then gets no message for that result.
     */
    public static void sendToUnity(String event, int status, JSONObject payload) {
        try {
            JSONObject message = new JSONObject();
            message.put("event", event);
            message.put("status", status);
            if (payload != null) {
                message.put("data", payload);
            }
            Logger.Log("sendToUnity " + sObjectName + "." + sFunctionName + ": " + message);
            UnityPlayer.UnitySendMessage(sObjectName, sFunctionName, message.toString());
        } catch (JSONException e) {
            Logger.Log("sendToUnity failed: " + e.getMessage());
        }
    }

    public static void sendToUnity(String event, int status) {
        sendToUnity(event, status, null);
    }
}
