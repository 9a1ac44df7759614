// Stand-in for the host ad SDK's discovery tracker: logs each event that it is handed under its own tag.
package com.adsdk.android.ads.events;

import android.os.Bundle;

public final class OxDiscoveryEventTracker extends LoggingTracker {
    private static final OxDiscoveryEventTracker INSTANCE = new OxDiscoveryEventTracker();

    public static OxDiscoveryEventTracker getInstance() {
        return INSTANCE;
    }

    public void handlerEventValue(String name, Bundle params) {
        trackEvent(name, params);
    }
}
