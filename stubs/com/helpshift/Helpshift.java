// Stand-in for the Helpshift support SDK (the service is not rebuilt here): logs each push it takes.
package com.helpshift;

import android.util.Log;

import java.util.Map;

public class Helpshift {
    public static void handlePush(Map<String, String> data) {
        Log.i("Helpshift", "handlePush " + data);
    }
}
