// Stand-in for the host ad SDK's Firebase tracker: logs each event that it receives under its own tag.
package com.adsdk.android.ads.events;

public final class OxFirebaseEventTracker extends LoggingTracker {
    private static final OxFirebaseEventTracker INSTANCE = new OxFirebaseEventTracker();

    public static OxFirebaseEventTracker getInstance() {
        return INSTANCE;
    }
}
