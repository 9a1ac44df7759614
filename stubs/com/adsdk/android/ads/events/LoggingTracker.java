// Part of the host ad SDK's stand-in trackers: logs each event and its params, keys sorted, under the
// tracker's class name.
package com.adsdk.android.ads.events;

import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

abstract class LoggingTracker {
    public void trackEvent(String name, Bundle params) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        Log.i(getClass().getSimpleName(), name + " " + sorted);
    }
}
