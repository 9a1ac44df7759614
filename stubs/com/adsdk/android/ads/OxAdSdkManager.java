// Stand-in for the host ad SDK's manager: holds the SDK's debug flag, which the host's side sets.
package com.adsdk.android.ads;

public final class OxAdSdkManager {
    private static final OxAdSdkManager INSTANCE = new OxAdSdkManager();

    private volatile boolean debugEnabled;

    public static OxAdSdkManager getInstance() {
        return INSTANCE;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
