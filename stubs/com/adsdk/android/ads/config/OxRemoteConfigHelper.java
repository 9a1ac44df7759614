// Stand-in for the host ad SDK's remote config: values are put in by the host's side (the example or a test).
package com.adsdk.android.ads.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OxRemoteConfigHelper {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    private OxRemoteConfigHelper() {
    }

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public static String getString(String key, String defValue) {
        String value = values.get(key);
        return value == null ? defValue : value;
    }

    public static double getDouble(String key, double defValue) {
        try {
            return Double.parseDouble(values.get(key));
        } catch (RuntimeException missingOrUnparsable) {
            return defValue;
        }
    }
}
