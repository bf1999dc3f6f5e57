/*
 * Hosts the Unity player and forwards its lifecycle callbacks to the Adjust, Firebase, Countly,
 * Play Games and wake-lock helpers. Setup happens once in onCreate, while the other helper calls
 * come in matching pairs: start/stop, resume/pause.
 */
package com.solbelor.bn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.solbelor.bn.adjust.AdjustUtil;
import com.solbelor.bn.countly.CountlyUtil;
import com.solbelor.bn.firebase.FirebaseUtil;
import com.solbelor.bn.pgs.GooglePlayGame;
import com.solbelor.bn.pgs.GooglePlayGameV2;
import com.solbelor.bn.util.AndroidUtil;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate so static code can reach the running activity; it stays null until then.
     */
    public static Activity currentActivity=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity=this;
        AdjustUtil.Init(this, false);
        FirebaseUtil.Init(this);
        GooglePlayGameV2.Init(this);
        // The flag keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void onStart() {
        super.onStart();
        CountlyUtil.FT_Countly_Start(this);
    }

    protected void onResume(){
        super.onResume();
        AdjustUtil.OnResume();
        // Paired with OnWakeLockPause in onPause, so each resume is balanced by a pause.
        AndroidUtil.OnWakeLockResume(this);
    }
    protected void onPause(){
        super.onPause();
        AdjustUtil.OnPause();
        AndroidUtil.OnWakeLockPause(this);
    }
    protected void onStop() {
        // Stops the session before the superclass stop, mirroring onStart, where it starts after
        // super.onStart.
        CountlyUtil.FT_Countly_Stop();
        super.onStop();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result, whatever its request code, to GooglePlayGame after the superclass
        // has seen it.
        GooglePlayGame.OnActivityResult(requestCode,resultCode,data);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
    }
}
