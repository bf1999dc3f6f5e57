// Stand-in for Firebase Cloud Messaging's message (Firebase's servers are not here).
// Key convention: the push's extras "gcm.notification.title" and "gcm.notification.body" make its
// notification part, present when either is there; every other extra is a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String TITLE = "gcm.notification.title";
    static final String BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            if (!key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, extras.getString(key));
            }
        }
        boolean shown = extras.containsKey(TITLE) || extras.containsKey(BODY);
        notification = shown ? new Notification(extras.getString(TITLE), extras.getString(BODY)) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
