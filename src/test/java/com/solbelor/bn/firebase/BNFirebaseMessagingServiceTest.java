/*
 * Delivers Firebase messaging intents to whichever service the manifest registers for the
 * messaging event. It then checks what each push leads to, through the notification manager and
 * the messages logged under the Helpshift, FirebaseCloudMessage and Unity tags. A push's extras
 * are given as key, value pairs: gcm.notification keys make a notification push, and other keys
 * make a data-only one. Helpshift pushes are expected as notifications until
 * HelpshiftUtil.isInited is set, and to go to Helpshift after that. RequestToken is expected to
 * send the token to Unity on each call while fetching it only once.
 */
package com.solbelor.bn.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solbelor.bn.Logs;
import com.solbelor.bn.MainActivity;
import com.solbelor.bn.R;
import com.solbelor.bn.helpshift.HelpshiftUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNFirebaseMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<? extends Service> service;
    /**
     * Each startCommand gets the next id, as a service started again and again would see.
     */
    private int startId;

    /** Starts the service that the manifest declares for Firebase's messaging event. */
    @Before
    public void startDeclaredService() throws Exception {
        // Resolving the action within this package, instead of naming a class, also checks that
        // the manifest registers a service for it; if none is registered, resolveService gives
        // null and the setup fails.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        String name = context.getPackageManager().resolveService(event, 0).serviceInfo.name;
        // Only create runs here; each push then goes through startCommand, which hands its intent
        // to the service.
        service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), event).create();
    }

    private void push(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // extras must have an even length, a key at i and its value at i+1; an odd count throws an
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // withIntent replaces the intent the controller delivers, so each push carries only its
        // own extras.
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private List<String> shownTitlesAndTexts() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Every shown notification must use the app's notification icon, whatever the push
            // contains.
            assertEquals(R.drawable.app_icon_notification, notification.getSmallIcon().getResId());
            // Each entry reads as title, colon, text, for example "Raid: Boss is up".
            shown.add(notification.extras.getString(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        return shown;
    }

    @Test
    public void eachNotificationPushIsShownWithNewMessageForABlankTitle() {
        push("gcm.notification.title", "Raid", "gcm.notification.body", "Boss is up");
        // An empty title and a missing title must both fall back to "New Message".
        push("gcm.notification.title", "", "gcm.notification.body", "Blank title");
        push("gcm.notification.body", "No title");

        List<String> shown = shownTitlesAndTexts();
        // Sorted so that the check does not depend on the order in which the notification manager
        // lists what it holds.
        Collections.sort(shown);
        assertEquals(List.of("New Message: Blank title", "New Message: No title", "Raid: Boss is up"), shown);
    }

    @Test
    public void dataOnlyPushShowsNothing() {
        push("reward", "gold");

        assertEquals(List.of(), shownTitlesAndTexts());
    }

    @Test
    public void helpshiftPushGoesToHelpshiftOnlyOnceItIsInited() {
        // isInited is a process-wide static, so it is set here rather than taken from whatever ran
        // before.
        HelpshiftUtil.isInited = false;
        push("origin", "helpshift", "gcm.notification.title", "Support", "gcm.notification.body", "Reply");
        assertEquals(List.of("Support: Reply"), shownTitlesAndTexts());

        HelpshiftUtil.isInited = true;
        push("origin", "helpshift", "gcm.notification.title", "Support", "gcm.notification.body", "Reply 2");
        // Once Helpshift is inited, the second push adds no notification and leaves exactly one
        // message under the Helpshift tag.
        assertEquals(List.of("Support: Reply"), shownTitlesAndTexts());
        assertEquals(1, Logs.of("Helpshift").size());
    }

    @Test
    public void requestTokenSendsTheTokenToUnityAndKeepsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // getResult reads the token task's result directly, so the expected text uses the same
        // token the service is to send.
        String sent = "FirebaseCloudMessage.TokenReceived(" + FirebaseMessaging.getInstance().getToken().getResult() + ")";

        BNFirebaseMessagingService.RequestToken(activity);
        BNFirebaseMessagingService.RequestToken(activity);

        assertEquals(List.of(sent, sent), Logs.of("Unity"));
        // Two calls must fetch only once, since the second sends the kept token.
        assertEquals("the second call sends the kept token without fetching", 1, Logs.of("FirebaseCloudMessage").size());
    }
}
