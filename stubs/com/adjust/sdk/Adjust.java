// Stand-in for the Adjust attribution SDK (the service is not rebuilt here). Logs, under the tag
// "AdjustSdk", the start, each tracked event, each resume and pause. The two device ids are made
// once per process, at random, and handed to the listeners.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "AdjustSdk";
    private static final String adid = UUID.randomUUID().toString().replace("-", "");
    private static final String googleAdId = UUID.randomUUID().toString();

    public static void initSdk(AdjustConfig config) {
        Log.i(TAG, "initSdk " + config.appToken + " " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        String revenue = event.currency == null ? "" : " revenue " + event.revenue + " " + event.currency;
        String partner = event.partnerParameters.isEmpty() ? "" : " partner " + event.partnerParameters;
        Log.i(TAG, "trackEvent " + event.token + revenue + partner);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void getAdid(OnAdidReadListener listener) {
        listener.onAdidRead(adid);
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        listener.onGoogleAdIdRead(googleAdId);
    }
}
