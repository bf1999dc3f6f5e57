// Stand-in for Facebook's app events logger (the service is not here): logs each purchase.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        Log.i("AppEventsLogger", "purchase " + amount + " " + currency.getCurrencyCode());
    }
}
