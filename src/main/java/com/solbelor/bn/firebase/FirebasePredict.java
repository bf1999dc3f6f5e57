/*
 * Fetches Firebase Remote Config at start-up. When the boolean "prediction_bnpayer_gp" is true, it
 * records a predicted-payer signal through the Firebase, Countly and Adjust helpers.
 * FirebaseUtil.Init calls it after creating the analytics instance that RecordSimpleEvent needs.
 */
package com.solbelor.bn.firebase;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.solbelor.bn.R;
import com.solbelor.bn.adjust.AdjustUtil;
import com.solbelor.bn.countly.CountlyUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebasePredict {
    public static final String REMOTE_CONFIG_PREDICT_KEY = "prediction_bnpayer_gp";
    public static final String EVENT_NAME = "predict_payer";
    public static final String TAG = "FirebasePredict";

    public static void Init(final Activity activity) {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Values fetched within the last 3600 seconds, one hour, are served from the cache instead
        // of being fetched again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Binding the listener to the activity removes it when that activity stops, so a fetch
        // that finishes later goes unreported.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "Task Success");
                        } else {
                            Log.d(TAG, "Task Failed");
                        }

                        // Read whether or not the fetch succeeded. On failure this gives the last
                        // activated value or, failing that, the default from
                        // remote_config_defaults.
                        boolean predict = mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_PREDICT_KEY);

                        if (predict) {
                            Log.d(TAG, "Predict Pay");
                            FirebaseUtil.RecordSimpleEvent(EVENT_NAME);
                            CountlyUtil.Record_Firebase_Pay();
                            // Common ignores the call unless AdjustUtil.Init has already run.
                            AdjustUtil.Common("m10qws");
                        }
                    }
                });

    }
}
