/*
 * Receives Firebase Cloud Messaging pushes and hands the device's token to Unity. RequestToken
 * answers from a static cache or fetches a token asynchronously, and that cache lasts only as long
 * as the process. Each incoming message goes either to Helpshift, when it came from there and
 * Helpshift is ready, or becomes a system notification that opens MainActivity.
 */
package com.solbelor.bn.firebase;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solbelor.bn.MainActivity;
import com.solbelor.bn.R;
import com.solbelor.bn.helpshift.HelpshiftUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.Helpshift;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class BNFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseCloudMessage";
    /**
     * Starts empty, so the first RequestToken fetches. Only tokens longer than 10 characters are
     * ever stored here.
     */
    private static String token = "";

    /**
     * Unity receives token messages on a GameObject named "FirebaseCloudMessage", the same text as
     * the log tag.
     */
    private static String UnityObjectName = TAG;

    /**
     * A cached token longer than 10 characters is sent at once. Otherwise a fresh token is fetched
     * and delivered to the Unity object "FirebaseCloudMessage" through "TokenReceived", and kept
     * for the next call.
     */
    public static void RequestToken(Activity activity) {
        if (token != null && token.length() > 10) {
            UnityPlayer.UnitySendMessage(UnityObjectName, "TokenReceived", token);
            return;
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    String t = task.getResult();

                    // A missing or too-short result is dropped without telling Unity, and the
                    // cache stays unchanged, so the next call fetches again.
                    if (t == null || t.length() <= 10) {
                        return;
                    }

                    Log.d(TAG, t);
                    // Stored before sending, so any later RequestToken answers from the cache.
                    token = t;

                    UnityPlayer.UnitySendMessage(UnityObjectName, "TokenReceived", t);
                } else {
                    Log.d(TAG, "get token failed");
                }
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "New Message");

        // Helpshift pushes are recognised by an "origin" entry in the data payload. If Helpshift
        // is not initialised, they fall through and are shown only if they also carry a
        // notification payload.
        Map<String, String> data = remoteMessage.getData();
        String origin = data.get("origin");

        if (origin != null && origin.equals("helpshift") && HelpshiftUtil.isInited) {

            Helpshift.handlePush(data);
            return;
        }

        // Data-only messages that are not handled by Helpshift end here without a notification.
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            // An empty or missing title is replaced; a missing body is passed on as null text.
            if (title == null || title.equals("")) {
                title = "New Message";
            }
            sendNotification(title, message);
        }
    }

    /**
     * This counter is shared by all service instances. Each notification takes a new id so it
     * doesn't replace an earlier one.
     */
    private static int notificationId = 1;

    private void sendNotification(String title, String text) {
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;

        // Android 12 and later require an explicit mutability flag. The fixed request code 123
        // makes every notification share one PendingIntent, so it is not one-shot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_MUTABLE);
        }

        // The builder and the channel must use the same id, since on Android 8 and later a
        // notification on an unregistered channel is not shown.
        String channelId = "1";

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.app_icon_notification)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(
                    channelId, "BattleNight", NotificationManager.IMPORTANCE_HIGH);

            // Creating a channel whose id already exists keeps the user's settings for it, so
            // repeating this for each notification only re-registers the name.
            notificationManager.createNotificationChannel(channel);
        }

        NotificationManagerCompat man = NotificationManagerCompat.from(this);

        // Post-increment means the first notification uses id 1, the next uses 2, and so on within
        // the process.
        man.notify(notificationId++, notificationBuilder.build());
    }
}
