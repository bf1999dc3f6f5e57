/*
 * Calls each FirebaseUtil recorder after a MainActivity is created and compares the lines logged
 * under FirebaseAnalytics. Each line is an event name followed by its parameters as key=value.
 * With nothing published, only the shipped remote config default is present, so FirebasePredict is
 * expected to log nothing.
 */
package com.solbelor.bn.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solbelor.bn.Logs;
import com.solbelor.bn.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Nothing is published to remote config here: only the shipped default is there. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseUtilTest {
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    @Test
    public void recordMethodsLogTheirEventsAndParameters() {
        // Each recorder turns its number into a parameter: step 3 becomes step_3, chapter 2
        // chapter_2, level 5 level_5, currency 7 currency_7, and level 4 in a first purchase
        // levelblur_4. The whole-number cost 30 shows as 30.0, a double.
        FirebaseUtil.RecordSimpleEvent("open_shop");
        FirebaseUtil.RecordSumEvent("gems", 12.5);
        FirebaseUtil.RecordTutorial(3);
        FirebaseUtil.RecordChapter(2);
        FirebaseUtil.RecordLevelUp(5);
        FirebaseUtil.RecordCurrency(7, 30, "shop");
        FirebaseUtil.RecordFirstBuy("pack_1", 0.99, 4);

        assertEquals(Arrays.asList(
                "open_shop",
                "gems sum=12.5",
                "tutorial_complete type2=step_3",
                "chapter_complete type2=chapter_2",
                "level_up type2=level_5",
                "spend_virtual_currency costType=shop sum=30.0 type2=currency_7",
                "first_purchase sku=pack_1 sum=0.99 type2=levelblur_4"), Logs.of("FirebaseAnalytics"));
    }

    @Test
    public void recordSegEventPairsTheListsAndIgnoresTheLongerOnesExtras() {
        // Names and values are split on commas and paired by position, stopping at the shorter
        // list. So a,b,c with 1,2 gives a=1 b=2, and a,b with 1,2,3 gives the same.
        FirebaseUtil.RecordSegEvent("seg", "a,b,c", "1,2");
        FirebaseUtil.RecordSegEvent("seg", "a,b", "1,2,3");

        assertEquals(Arrays.asList("seg a=1 b=2", "seg a=1 b=2"), Logs.of("FirebaseAnalytics"));
    }

    @Test
    public void predictDoesNothingWithTheShippedDefault() {
        // The default for prediction_bnpayer_gp is false, as MainActivityTest's logged defaults
        // show, so Init must log no analytics event and must not track m10qws.
        FirebasePredict.Init(activity);

        assertEquals(Collections.emptyList(), Logs.of("FirebaseAnalytics"));
        assertFalse(Logs.of("AdjustSdk").contains("trackEvent m10qws"));
    }
}
