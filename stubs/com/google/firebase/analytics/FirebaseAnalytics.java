// Stand-in for Firebase Analytics (Firebase's servers are not here): logs, under the tag
// "FirebaseAnalytics", each event's name and every parameter of its Bundle, keys sorted.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        for (String key : new TreeSet<>(params.keySet())) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", line.toString());
    }
}
