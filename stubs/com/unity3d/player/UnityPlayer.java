// Stand-in for Unity's player (the Unity engine is not rebuilt here): logs each message that
// would reach Unity's scripts, under the tag "Unity", as "object.method(message)".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}
