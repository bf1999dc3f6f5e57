// Stand-in for an Adjust SDK event (the service is not rebuilt here): what the Adjust stand-in logs.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    final String token;
    double revenue;
    String currency;
    final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }
}
