// Stand-in for the Adjust SDK's configuration (the service is not rebuilt here): keeps what the
// Adjust stand-in logs.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setFbAppId(String fbAppId) {
    }

    public void enableSendingInBackground() {
    }

    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {
    }
}
