/*
 * Wraps the Adjust SDK in static state so game code can start it once and then track events. Init
 * must run first: it keeps the activity, builds the config, starts the SDK, marks it ready and
 * resumes the session. It then asks the SDK asynchronously for the device identifiers that the
 * getters return, and the getters answer "0" until those callbacks arrive. Purchase also logs the
 * revenue to Facebook app events through the stored activity.
 */
package com.solbelor.bn.adjust;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnDeferredDeeplinkResponseListener;
import com.adjust.sdk.OnGoogleAdIdReadListener;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class AdjustUtil
{
    /**
     * Set only after Adjust.initSdk, so a second Init returns at once and the session methods stay
     * silent until the SDK has started.
     */
    private static boolean isInited = false;

    /**
     * Both identifiers hold "0" until their read callbacks fire; a callback may store null, which
     * the getters turn back into "0".
     */
    private static String adid = "0";
    private static String googleAdid = "0";

    /**
     * Kept from the first Init call. Purchase builds its app events logger from it, so Purchase
     * expects Init to have run.
     */
    private static Activity _act = null;

    public static void Init(Activity activity, boolean isTestData)
    {
        if (isInited) {
            return;
        }

        _act = activity;

        // isTestData true selects the sandbox environment and false selects production; the
        // verbose log level below applies in both.
        String environment = isTestData? AdjustConfig.ENVIRONMENT_SANDBOX: AdjustConfig.ENVIRONMENT_PRODUCTION;

        Log.d("Adjust", "Sandbox " + isTestData);

        AdjustConfig config = new AdjustConfig(activity, "YOUR_ADJUST_APP_TOKEN", environment);

        config.setLogLevel(LogLevel.VERBOSE);

        config.setFbAppId("YOUR_FACEBOOK_APP_ID");

        config.enableSendingInBackground();

        config.setOnDeferredDeeplinkResponseListener(new OnDeferredDeeplinkResponseListener()
        {
            // Returning true tells the SDK to open a deferred deep link itself when one arrives.
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                return true;
            }
        });

        Adjust.initSdk(config);

        // Must be set before OnResume, which returns early while the flag is false. Without this
        // order the first session would not be resumed.
        isInited = true;

        OnResume();

        Adjust.getAdid(new OnAdidReadListener()
        {
            @Override
            public void onAdidRead(String _adid) {
                adid = _adid;
            }
        });

        Adjust.getGoogleAdId(activity, new OnGoogleAdIdReadListener()
        {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                googleAdid = googleAdId;
            }
        });

    }

    public static String getADID()
    {
        return adid == null ? "0": adid;
    }

    public static String getGoogleADID()
    {
        return googleAdid == null ? "0": googleAdid;
    }

    /**
     * Reports the same revenue to two places: an Adjust event named by token with USD revenue, and
     * a USD purchase in Facebook app events.
     */
    public static void Purchase(String token, double revenue)
    {
        AdjustEvent event = new AdjustEvent(token);
        event.setRevenue(revenue, "USD");
        Adjust.trackEvent(event);

        AppEventsLogger logger = AppEventsLogger.newLogger(_act);
        Currency currency = Currency.getInstance("USD");
        logger.logPurchase(new BigDecimal(revenue), currency);
    }

    public static void UploadUser(String token, String name, String email, String phone)
    {
        AdjustEvent event = new AdjustEvent(token);
        event.addPartnerParameter("name", name);
        event.addPartnerParameter("email", email);
        event.addPartnerParameter("phone", phone);
        Adjust.trackEvent(event);
    }

    public static void Common(String token)
    {
        if (!isInited) {
            return;
        }

        AdjustEvent event = new AdjustEvent(token);
        Adjust.trackEvent(event);
    }

    public static void OnResume()
    {
        if (!isInited) {
            return;
        }

        Adjust.onResume();
    }

    public static void OnPause()
    {
        if (!isInited) {
            return;
        }

        Adjust.onPause();
    }

    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }
        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }

}
