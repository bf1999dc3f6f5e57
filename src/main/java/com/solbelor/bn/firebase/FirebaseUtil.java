/*
 * Starts Firebase and logs Analytics events with fixed names and parameter shapes for game
 * progress, spending and purchases. Init must run once before any Record method, because each one
 * logs through the analytics instance that Init creates. Init also starts the remote-config
 * prediction check.
 */
package com.solbelor.bn.firebase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static boolean isInited = false;

    static public void Init(final Activity mainActivity) {
        if (isInited) {
            return;
        }

        // Set before the work below, so a repeated call returns even if initialisation later
        // throws.
        isInited = true;

        Log.d("FirebaseUtil", "Init");

        FirebaseApp.initializeApp(mainActivity);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity);

        // Comes after the analytics instance is assigned, because the prediction callback may log
        // through RecordSimpleEvent.
        FirebasePredict.Init(mainActivity);
    }

    static public void RecordSimpleEvent(final String name) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    static public void RecordSumEvent(final String name, final double sum) {
        Bundle bundle = new Bundle();

        bundle.putDouble("sum", sum);
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * Pairs the comma-separated keys and values by position and stops at the shorter list. For
     * example, keys "a,b,c" with values "1,2" log a=1 and b=2 and drop c.
     */
    static public void RecordSegEvent(String name, String strKeys, String strValues) {
        Bundle bundle = new Bundle();

        String[] keys = strKeys.split(",");
        String[] values = strValues.split(",");

        int len = keys.length < values.length? keys.length: values.length;

        for (int i = 0; i < len; i++) {
            bundle.putString(keys[i], values[i]);
        }
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    static public void RecordTutorial(int step) {
        Bundle bundle = new Bundle();
        // Progress events store the number as a string under "type2"; step 3, for example, logs
        // "step_3".
        bundle.putString("type2", "step_" + step);
        mFirebaseAnalytics.logEvent("tutorial_complete", bundle);
    }

    static public void RecordChapter(int chapter) {
        Bundle bundle = new Bundle();
        bundle.putString("type2", "chapter_" + chapter);
        mFirebaseAnalytics.logEvent("chapter_complete", bundle);
    }

    static public void RecordLevelUp(int level) {
        Bundle bundle = new Bundle();
        bundle.putString("type2", "level_" + level);
        mFirebaseAnalytics.logEvent("level_up", bundle);
    }

    static public void RecordCurrency(int currencyID, double count, String costType) {
        Bundle bundle = new Bundle();
        bundle.putString("type2", "currency_" + currencyID);
        bundle.putDouble("sum", count);
        bundle.putString("costType", costType);

        mFirebaseAnalytics.logEvent("spend_virtual_currency", bundle);
    }

    /**
     * The level goes under "type2" as "levelblur_" plus the number, so level 7 gives
     * "levelblur_7", alongside the price under "sum" and the sku.
     */
    static public void RecordFirstBuy(String sku, double price, int level) {
        Bundle bundle = new Bundle();
        bundle.putString("type2", "levelblur_" + level);
        bundle.putDouble("sum", price);
        bundle.putString("sku", sku);
        mFirebaseAnalytics.logEvent("first_purchase", bundle);
    }
}
