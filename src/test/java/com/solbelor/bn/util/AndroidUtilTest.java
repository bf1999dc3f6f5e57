/*
 * Checks AndroidUtil's device queries and window controls, ScreenBrightnessAdapter and PingUtil on
 * a resumed MainActivity. Robolectric's shadows supply the locale, the SIM operator, the manifest
 * meta-data, system settings and intent resolution. Brightness is read back from the window's
 * screenBrightness attribute, and keep-screen-on from its flags. The ping test sends real probes
 * that finish on other threads, so it polls until both report done.
 */
package com.solbelor.bn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.solbelor.bn.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
    }

    private float windowBrightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void deviceFactsComeFromLocaleSimAndManifest() {
        // Sets the JVM's default locale; getCountry must give its country, FR.
        Locale.setDefault(Locale.FRANCE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Orange");

        assertEquals("FR", AndroidUtil.getCountry());
        assertEquals("Orange", AndroidUtil.getCarrierName(activity));
        // GooglePlay comes from the app's manifest meta-data, which the next test removes to get
        // null.
        assertEquals("GooglePlay", AndroidUtil.getChannel(activity));
    }

    @Test
    public void getChannelIsNullWhenTheManifestHasNoMetaData() {
        // Clearing the meta-data Bundle in the installed package's info makes getChannel find none
        // and return null instead of throwing.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;

        assertNull(AndroidUtil.getChannel(activity));
    }

    @Test
    public void getBrightnessIsTheSettingOver255OrMinusOneWhenMissing() {
        // With no SCREEN_BRIGHTNESS setting stored, the result is -1.
        assertEquals(-1f, AndroidUtil.GetBrightness(activity), 0f);

        // 51 over 255 is 0.2, so the setting is scaled into the range 0 to 1.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        assertEquals(0.2f, AndroidUtil.GetBrightness(activity), 0.0001f);
    }

    @Test
    public void isAppInstalledWhenSomeActivityHandlesTheScheme() {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.chat";
        handler.activityInfo.name = "com.example.chat.Open";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("examplechat://")), handler);

        assertTrue(AndroidUtil.IsAppInstalled(activity, "examplechat"));
        assertFalse(AndroidUtil.IsAppInstalled(activity, "otherapp"));
    }

    @Test
    public void brightnessAndWakeLockBridgesChangeTheWindow() {
        // SetBrightness writes the window attribute. Losing focus keeps it, while regaining focus
        // resets it to BRIGHTNESS_OVERRIDE_NONE, which is -1, so the system's brightness applies
        // again.
        AndroidUtil.SetBrightness(activity, 0.8f);
        assertEquals(0.8f, windowBrightness(), 0f);
        AndroidUtil.NotifyWindowFocus(activity, false);
        assertEquals(0.8f, windowBrightness(), 0f);
        AndroidUtil.NotifyWindowFocus(activity, true);
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, windowBrightness(), 0f);

        // SetWakeLock turns FLAG_KEEP_SCREEN_ON off and back on; the resumed activity starts with
        // it set.
        AndroidUtil.SetWakeLock(activity, false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AndroidUtil.SetWakeLock(activity, true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void screenBrightnessAdapterGivesBackTheBrightnessKeptOnResume() {
        // OnResume keeps the brightness of that moment, 0.3. OnPause must write it back, undoing
        // the later change to 0.9.
        AndroidUtil.SetBrightness(activity, 0.3f);
        ScreenBrightnessAdapter.OnResume(activity);
        AndroidUtil.SetBrightness(activity, 0.9f);

        ScreenBrightnessAdapter.OnPause(activity);
        assertEquals(0.3f, windowBrightness(), 0f);
    }

    @Test
    public void pingGivesTheAverageRoundTripOr3000() throws InterruptedException {
        // The scoped IPv6 address names an interface that does not exist, so that probe cannot be
        // answered.
        PingUtil loopback = PingUtil.Ping("127.0.0.1");
        PingUtil unreachable = PingUtil.Ping("::1%nosuchif");
        // Gives both probes 15 seconds in all to finish, checking every 20 ms.
        long deadline = System.currentTimeMillis() + 15000;
        while (!(loopback.getIsDone() && unreachable.getIsDone()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        assertTrue(loopback.getIsDone() && unreachable.getIsDone());
        assertTrue("loopback answers in well under a second", loopback.getTime() < 1000);
        // A host that cannot be reached reports exactly 3000 instead of an average.
        assertEquals(3000, unreachable.getTime());
    }
}
