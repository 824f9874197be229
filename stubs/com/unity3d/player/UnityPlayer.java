// Stand-in for the Unity player's UnityPlayer: there is no Unity here. UnitySendMessage prints each
// message and keeps it as "object|method|message" in `messages`, where a run or a test reads it.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    /**
     * No Unity object receives it; it is only recorded.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        String line = obj + "|" + method + "|" + msg;
        System.out.println("[Unity] " + line);
        messages.add(line);
    }
}
