/*
 * Checks how AdjustUtil passes events, purchases and user data on, by reading the messages logged
 * under the AdjustSdk and AppEventsLogger tags. Tests run in name order because AdjustUtil's state
 * lasts the whole process. The test starting with "common" sorts first, so it sees the state
 * before any Init. The other two only create a MainActivity and compare the last Adjust message.
 */
package com.solbelor.bn.adjust;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.solbelor.bn.Logs;
import com.solbelor.bn.MainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** AdjustUtil keeps process-wide state: the first test runs before anything has called Init. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdjustUtilTest {
    private MainActivity startMainActivity() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @Test
    public void commonAndIdsWaitForInitAndOnlyTheFirstInitTakesEffect() {
        // Before Init, this event must not reach Adjust: the expected log below has no early1
        // entry. Both ids read as the string "0".
        AdjustUtil.Common("early1");
        assertEquals("0", AdjustUtil.getADID());
        assertEquals("0", AdjustUtil.getGoogleADID());

        MainActivity activity = startMainActivity();
        // The expected log has a single initSdk even though the activity's creation and this call
        // both come first, so a second Init has no effect.
        AdjustUtil.Init(activity, true);
        AdjustUtil.Common("abc123");

        assertEquals(Arrays.asList("initSdk YOUR_ADJUST_APP_TOKEN production", "onResume", "trackEvent abc123"),
                Logs.of("AdjustSdk"));
        // The ids are read straight from Adjust, whose listeners answer at once on this thread, so
        // the array is filled before it is compared with what AdjustUtil kept.
        final String[] ids = new String[2];
        Adjust.getAdid(adid -> ids[0] = adid);
        Adjust.getGoogleAdId(activity, googleAdId -> ids[1] = googleAdId);
        assertEquals(ids[0], AdjustUtil.getADID());
        assertEquals(ids[1], AdjustUtil.getGoogleADID());
    }

    @Test
    public void purchaseReachesAdjustAndFacebookInUsd() {
        startMainActivity();
        // The same 4.5 must show up in USD both as Adjust revenue and as the Facebook purchase
        // event.
        AdjustUtil.Purchase("buy001", 4.5);

        assertEquals("trackEvent buy001 revenue 4.5 USD", lastAdjustLog());
        assertEquals(Collections.singletonList("purchase 4.5 USD"), Logs.of("AppEventsLogger"));
    }

    @Test
    public void uploadUserCarriesNameEmailAndPhone() {
        startMainActivity();
        AdjustUtil.UploadUser("user01", "Ann", "ann@example.com", "555-0100");

        assertEquals("trackEvent user01 partner {name=Ann, email=ann@example.com, phone=555-0100}", lastAdjustLog());
    }

    /**
     * Indexing at size minus one throws if nothing was logged under AdjustSdk.
     */
    private static String lastAdjustLog() {
        List<String> logs = Logs.of("AdjustSdk");
        return logs.get(logs.size() - 1);
    }
}
