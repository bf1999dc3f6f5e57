// Stand-in for Firebase Remote Config (the config server is not here). Defaults come from the
// defaultsMap entries of an XML resource. fetchAndActivate fails, as offline, unless a test has
// published values with publish(); then it succeeds and activates them. Logs under the tag
// "FirebaseRemoteConfig".
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private static Map<String, String> published;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** A test's own call: the values that the config server would serve; null is offline. */
    public static void publish(Map<String, String> values) {
        published = values;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.i(TAG, "minimumFetchIntervalInSeconds " + settings.minimumFetchIntervalInSeconds);
        return new Task<>(true, null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "defaults not read: " + e);
            return new Task<>(false, null);
        }
        Log.i(TAG, "defaults " + defaults);
        return new Task<>(true, null);
    }

    public Task<Boolean> fetchAndActivate() {
        if (published == null) {
            Log.i(TAG, "fetch failed: offline");
            return new Task<>(false, null);
        }
        activated.putAll(published);
        Log.i(TAG, "activated " + activated);
        return new Task<>(true, true);
    }

    public boolean getBoolean(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return Boolean.parseBoolean(value);
    }
}
