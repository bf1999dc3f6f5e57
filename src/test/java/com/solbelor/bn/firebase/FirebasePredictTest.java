/*
 * Publishes true under the prediction key before the activity is created, then checks that
 * creation alone logs predict_payer to Firebase analytics and tracks Adjust event m10qws.
 */
package com.solbelor.bn.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solbelor.bn.Logs;
import com.solbelor.bn.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirebasePredictTest {
    @Test
    public void predictedPayerFromRemoteConfigReachesFirebaseAndAdjust() {
        // Must come before create, where the value is read.
        FirebaseRemoteConfig.publish(Collections.singletonMap(FirebasePredict.REMOTE_CONFIG_PREDICT_KEY, "true"));

        Robolectric.buildActivity(MainActivity.class).create();

        assertEquals(Collections.singletonList("predict_payer"), Logs.of("FirebaseAnalytics"));
        assertTrue(Logs.of("AdjustSdk").contains("trackEvent m10qws"));
    }
}
