// Stand-in for the Unity engine's player class: only the message bridge the SDK calls into.
// Each message is printed as one line on System.out so tests can read it back.
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("[Unity] " + gameObject + " " + method + " " + message);
    }
}
