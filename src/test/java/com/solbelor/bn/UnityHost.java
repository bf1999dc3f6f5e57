package com.solbelor.bn;

import com.solbelor.bn.firebase.BNFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's player, the host that loads this plugin, with Robolectric as Android.
 * MainActivity goes through create, start, resume, pause and stop; after each step this prints
 * what the plugin sent to Unity and what the stand-ins logged. Its name keeps it out of the plain
 * test run: mvn -q test -Dtest=UnityHost
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class);
        activity.create();
        print("create");
        activity.start();
        print("start");
        activity.resume();
        print("resume");
        BNFirebaseMessagingService.RequestToken(activity.get());
        print("Unity's script calls BNFirebaseMessagingService.RequestToken");
        activity.pause();
        print("pause");
        activity.stop();
        print("stop");
    }

    private static void print(String step) {
        System.out.println("== " + step);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("   " + item.tag + ": " + item.msg);
        }
        ShadowLog.clear();
    }
}
