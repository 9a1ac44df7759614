/*
 * Immutable holder for one UA revenue event. The constructor sets all three fields once, and the
 * getters only read them back.
 */
package com.adsdk.oxdiscoveryplugin;

/**
 * One UA revenue event from remote config adsdk_ad_events_for_ua; the token may be null.
 */
public class AdRevenueEventModel {
    private final String name;
    private final String token;
    private final double value;

    public AdRevenueEventModel(String name, String token, double value) {
        this.name = name;
        this.token = token;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The debug log prints this exact text for each model (UaConfigTest compares them line for
        // line). A null token prints as token='null'.
        return "AdRevenueEventModel{" +
                "name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", value=" + value +
                '}';
    }
}
