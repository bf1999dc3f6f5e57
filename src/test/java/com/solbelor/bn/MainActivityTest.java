/*
 * Drives MainActivity through create, start, resume and pause under Robolectric. It checks the
 * window flags, the power manager's latest wake lock, and the messages logged under the Adjust,
 * Firebase app and remote config tags. Together these show that the SDKs start, the screen stays
 * on, and a wake lock is held only while the activity is resumed.
 */
package com.solbelor.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void lifecycleStartsTheSdksKeepsTheScreenOnAndHoldsTheWakeLockWhileResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity activity = controller.get();

        assertSame(activity, MainActivity.currentActivity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The expected list has two onResume entries after initSdk, which puts the onPause checked
        // after pausing at index 3.
        assertEquals(Arrays.asList("initSdk YOUR_ADJUST_APP_TOKEN production", "onResume", "onResume"), Logs.of("AdjustSdk"));
        assertEquals(Collections.singletonList("initializeApp com.solbelor.bn"), Logs.of("FirebaseApp"));
        assertTrue(Logs.of("FirebaseRemoteConfig").contains("defaults {prediction_bnpayer_gp=false}"));
        // getLatestWakeLock returns the newest lock any code created, so this relies on the
        // activity's lock being the last one made during the lifecycle.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // Pausing must both log Adjust's onPause and release the same lock object that was held
        // while resumed.
        controller.pause();
        assertEquals("onPause", Logs.of("AdjustSdk").get(3));
        assertFalse(wakeLock.isHeld());
    }
}
