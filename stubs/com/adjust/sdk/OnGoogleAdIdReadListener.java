// Stand-in for the Adjust SDK's listener interface (the service is not rebuilt here).
package com.adjust.sdk;

public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}
