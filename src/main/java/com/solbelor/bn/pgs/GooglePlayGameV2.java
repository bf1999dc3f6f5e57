/*
 * Exposes a static Init that accepts an activity and performs no work.
 */
package com.solbelor.bn.pgs;

import android.app.Activity;

public class GooglePlayGameV2 {

    public static void Init(Activity aActivity) {

    }


}
