// Stand-in for the host ad SDK's FB tracker: logs each event that it receives under its own tag.
package com.adsdk.android.ads.events;

public final class OxFBEventTracker extends LoggingTracker {
    private static final OxFBEventTracker INSTANCE = new OxFBEventTracker();

    public static OxFBEventTracker getInstance() {
        return INSTANCE;
    }
}
