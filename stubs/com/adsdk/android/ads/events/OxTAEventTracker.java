// Stand-in for the host ad SDK's TA tracker: logs each event that it receives under its own tag.
package com.adsdk.android.ads.events;

public final class OxTAEventTracker extends LoggingTracker {
    private static final OxTAEventTracker INSTANCE = new OxTAEventTracker();

    public static OxTAEventTracker getInstance() {
        return INSTANCE;
    }
}
