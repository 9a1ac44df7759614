// Stand-in for the host ad SDK's user-property manager: logs each call under its own tag.
package com.adsdk.android.ads.util;

import android.util.Log;

public final class KeywordsAndUserPropertiesManager {
    private static final String TAG = "KeywordsAndUserPropertiesManager";
    private static final KeywordsAndUserPropertiesManager INSTANCE = new KeywordsAndUserPropertiesManager();

    public static KeywordsAndUserPropertiesManager getInstance() {
        return INSTANCE;
    }

    public void checkPropAdId() {
        Log.i(TAG, "checkPropAdId");
    }

    public void setDailyLevel(int level) {
        Log.i(TAG, "setDailyLevel " + level);
    }
}
