/*
 * Keeps one process-wide list of ad revenue events read from the remote config key, built lazily
 * on first access. The constructor loads it through initialize, which parses a JSON array of
 * objects (name, optional token, value) into models. Callers then read the list through
 * getAdRevenues.
 */
package com.adsdk.oxdiscoveryplugin;

import android.text.TextUtils;
import android.util.Log;

import com.adsdk.android.ads.OxAdSdkManager;
import com.adsdk.android.ads.config.OxRemoteConfigHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OxRevenueEventManager {

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OxRevenueEventManager instance;
    public static final String CONFIG_AD_AIR_CONFIG = "adsdk_ad_events_for_ua";

    private List<AdRevenueEventModel> adRevenues = new ArrayList<>();

    private OxRevenueEventManager() {
        initialize();
    }

    public static OxRevenueEventManager getInstance() {
        if (instance == null) {
            synchronized (OxRevenueEventManager.class) {
                if (instance == null) {
                    instance = new OxRevenueEventManager();
                }
            }
        }
        return instance;
    }


    /**
     * Parsing stops at the first malformed element or missing name or value. Elements parsed
     * before it are still returned, and text that is not a JSON array gives an empty list.
     */
    public static List<AdRevenueEventModel> parseAdRevenue(String json) {
        List<AdRevenueEventModel> list = new ArrayList<>();
        try {
            JSONArray configJsonArray = new JSONArray(json);
            for (int i = 0; i < configJsonArray.length(); i++) {
                JSONObject jsonObject = configJsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                // A missing or JSON-null token becomes a Java null instead of the text "null".
                String token = jsonObject.isNull("token") ? null : jsonObject.getString("token");
                double value = jsonObject.getDouble("value");
                AdRevenueEventModel model = new AdRevenueEventModel(name, token, value);
                list.add(model);
            }

        } catch (JSONException e) {
            Log.d("OxAdSdk", "config parseAdRevenue: " + e.getMessage());
        }
        return list;
    }

    // Loads the ad revenue event list from remote config
    public synchronized void initialize() {
        Log.d("OxAdSdk", " initialize");
        String configJsonElements = OxRemoteConfigHelper.getString(CONFIG_AD_AIR_CONFIG, "");
        Log.d("OxAdSdk", "config: " + configJsonElements);
        // An empty or absent config keeps the current list, which starts empty.
        if (TextUtils.isEmpty(configJsonElements)) {
            return;
        }
        try {
            adRevenues = parseAdRevenue(configJsonElements);
        }catch (Throwable th) {
            Log.d("OxAdSdk", "config Error: " + th.getMessage());
        }
        if (OxAdSdkManager.getInstance().isDebugEnabled()) {
            for (AdRevenueEventModel model : adRevenues) {
                Log.d("OxAdSdk AdRevenue", model.toString());
            }
        }
    }

    /**
     * Returns the stored list itself; initialize replaces it rather than changing it.
     */
    public List<AdRevenueEventModel> getAdRevenues() {
        return adRevenues;
    }
}
