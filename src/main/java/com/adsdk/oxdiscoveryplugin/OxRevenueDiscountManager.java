/*
 * Works out a revenue discount percentage for an ad platform from a remote-config string and the
 * install's attribution. The lazily created singleton reads the campaign and network from the
 * attribution tracker and parses the config into keyed entries while it is being constructed.
 * getPercentage then tries the campaign, then the network, then a catch-all key, and turns the
 * matching entry into a float through analysisData and getIndex. When nothing applies, the result
 * is 1.
 */
package com.adsdk.oxdiscoveryplugin;

import android.text.TextUtils;
import android.util.Log;

import com.adsdk.android.ads.config.OxRemoteConfigHelper;
import com.adsdk.android.ads.events.OxAdjustEventTracker;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OxRevenueDiscountManager {

    public static final String CONFIG_AD_AIR_DISCOUNT = "adsdk_ad_air_discount";
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile OxRevenueDiscountManager instance = null;
    private static final String KEY_OXALL = "OxAll";

    private String mCampaign;

    private String mChannel;

    /**
     * Holds the parsed entries, keyed by campaign, channel or OxAll; its map is replaced after
     * each parse that completes.
     */
    DataModel mDataModel = new DataModel();

    private OxRevenueDiscountManager() {
        initialize();
    }

    public static OxRevenueDiscountManager getInstance() {
        if (instance == null) {
            synchronized (OxRevenueDiscountManager.class) {
                if (instance == null) {
                    instance = new OxRevenueDiscountManager();
                }
            }
        }
        return instance;
    }

    /**
     * The platform value is looked up in BI, and a longer percentage list is read at that same
     * index; for example, BI [1, 3] with percentages [0.8, 0.5] gives 0.5 for platform value 3,
     * and a value missing from BI gives 1.
     */
    private float analysisData(DataModel.Entry entry, DataPlatform platform){
        float percentage = 1;
        if(entry == null){
            return percentage;
        }
        int index = getIndex(entry.getBI(), platform.getValue());
        if(index == -1){
            return percentage;
        }
        List<Double> perc = entry.getPerc();
        if (perc != null && !perc.isEmpty()){
            // A single percentage applies to every platform listed in BI
            if(perc.size() == 1){
                Double data = perc.get(0);
                if(data != null){
                    percentage = data.floatValue();
                }
            } else {
                Double data = perc.get(index);
                if(data != null){
                    percentage = data.floatValue();
                }
            }
        }
        return percentage;
    }

    public synchronized void initialize(){
        Log.d("OxAdSdk", " initialize");
        // Attribution may still be empty at this point; getPercentage reads it again later if both
        // values are empty.
        mCampaign = OxAdjustEventTracker.getInstance().getCampaignByAttribution();
        mChannel = OxAdjustEventTracker.getInstance().getNetworkByAttribution();
        getRevenueDiscountConfig();
    }

    public void getRevenueDiscountConfig(){
        try {
            String config = OxRemoteConfigHelper.getString(CONFIG_AD_AIR_DISCOUNT, "");
            Log.d("OxAdSdk", "discount: "+config);
            // An empty or missing config keeps whatever entries were parsed before.
            if(TextUtils.isEmpty(config)){
                return;
            }

            // Config format: key'json;key'json;...
            String[] configEntries = config.split(";");
            HashMap<String, DataModel.Entry> entries = new HashMap<>();
            Gson gson = new Gson();
            if(configEntries.length > 0){
                for (String entry : configEntries){
                    // A part without an apostrophe, or with JSON that itself contains one, does
                    // not split into exactly two pieces and is only logged.
                    String[] keyAndValue = entry.split("'");
                    if(keyAndValue.length == 2){
                        String key = keyAndValue[0].trim();
                        DataModel.Entry value = gson.fromJson(keyAndValue[1], DataModel.Entry.class);
                        if(value != null) {
                            // An entry is kept only when each BI platform has its own percentage
                            // or a single percentage covers them all; for example, BI [1, 2, 3]
                            // with two percentages is dropped.
                            if (value.getBI().size() == value.getPerc().size() || value.getPerc().size() == 1) {
                                entries.put(key, value);
                            }
                        }
                    } else {
                        Log.d("OxAdSdk", "getRevenueDiscountConfig config error");
                    }
                }
                mDataModel.setEntries(entries);
            } else {
                Log.d("OxAdSdk", "getRevenueDiscountConfig config error");
            }
        } catch (Throwable error){
            Log.d("OxAdSdk", "getRevenueDiscountConfig : " + error.getMessage());
        }

    }

    public float getPercentage(DataPlatform platform){
        float percentage = 1;
        if(TextUtils.isEmpty(mCampaign) && TextUtils.isEmpty(mChannel)){
            mCampaign = OxAdjustEventTracker.getInstance().getCampaignByAttribution();
            mChannel = OxAdjustEventTracker.getInstance().getNetworkByAttribution();
        }
        Log.d("OxAdSdk", " campaign = "+ mCampaign + ",channel = "+mChannel);

        if(mDataModel == null){
            getRevenueDiscountConfig();
        }

        try {
            DataModel model = mDataModel;
            if(model == null){
                return percentage;
            }
            Map<String, DataModel.Entry> entries = model.getEntries();
            if(entries == null){
                return percentage;
            }
            // Lookup order: campaign, then channel, then the catch-all key
            if (entries.containsKey(mCampaign)) {
                percentage = analysisData(entries.get(mCampaign), platform);
                // A result of exactly 1 means no discount, so the lookup moves on to the next key;
                // for example, a campaign entry giving 1 and an OxAll entry giving 0.9 yield 0.9.
                if(percentage != 1){
                    return percentage;
                }
            }
            if (entries.containsKey(mChannel)) {
                percentage = analysisData(entries.get(mChannel), platform);
                if(percentage != 1){
                    return percentage;
                }
            }
            if (entries.containsKey(KEY_OXALL)) {
                percentage = analysisData(entries.get(KEY_OXALL), platform);
                if(percentage != 1){
                    return percentage;
                }
            }
        } catch (Throwable error){
            Log.d("OxAdSdk", "getPercentage : " + error.getMessage());
            return percentage;
        }

        return percentage;
    }

    /**
     * Returns the first position of value in biList, or -1 when it is absent; each Integer element
     * is unboxed for the comparison.
     */
    public int getIndex(List<Integer> biList, int value){
        for (int i = 0; i < biList.size(); i++){
            if(biList.get(i) == value){
                return i;
            }
        }
        return -1;
    }
}
