// Stand-in for the host ad SDK's Adjust tracker: logs each event that it receives under its own tag, and
// holds the attribution that the host's side sets (empty until then).
package com.adsdk.android.ads.events;

public final class OxAdjustEventTracker extends LoggingTracker {
    private static final OxAdjustEventTracker INSTANCE = new OxAdjustEventTracker();

    private volatile String campaign = "";
    private volatile String network = "";

    public static OxAdjustEventTracker getInstance() {
        return INSTANCE;
    }

    public void setAttribution(String campaign, String network) {
        this.campaign = campaign;
        this.network = network;
    }

    public String getCampaignByAttribution() {
        return campaign;
    }

    public String getNetworkByAttribution() {
        return network;
    }
}
