// Stand-in for the Adjust SDK's listener interface (the service is not rebuilt here).
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
