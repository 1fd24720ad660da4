/*
 * Stand-in for the Unity engine, which is not rebuilt: a message to the game is written to the
 * log under the tag "Unity", so the console and a test see what the game would receive.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
