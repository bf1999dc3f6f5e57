// Stand-in for Firebase's app object (Firebase's servers are not here): keeps the application
// context, through which remote config reads its defaults resource.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static Context applicationContext;

    public static void initializeApp(Context context) {
        applicationContext = context.getApplicationContext();
        Log.i("FirebaseApp", "initializeApp " + applicationContext.getPackageName());
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
