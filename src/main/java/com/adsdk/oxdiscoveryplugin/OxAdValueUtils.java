/*
 * Turns ad impression revenue from Max (given in dollars) and AdMob (given in micros) into one
 * impression-revenue event, with value and revenue in dollars and currency USD, and sends it
 * through OxDiscoveryPlugin.trackEvent. Each impression then goes to recorderIaaValue, which keeps
 * a per-day cumulative total in micros in PrefManager. That total restarts on the first impression
 * of a new calendar day, and each top tier event fires once per day when the total passes its
 * configured threshold. The same impression's dollar amount is also added to four separate float
 * caches, and each cache sends its accumulated amount and resets when it reaches its threshold.
 * handlerEventValue separately sends a copy of an event to each analytics platform that lists it,
 * with revenue scaled by that platform's percentage.
 */
package com.adsdk.oxdiscoveryplugin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adsdk.android.ads.events.OxAdjustEventTracker;
import com.adsdk.android.ads.events.OxFBEventTracker;
import com.adsdk.android.ads.events.OxFirebaseEventTracker;
import com.adsdk.android.ads.events.OxTAEventTracker;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OxAdValueUtils {
    /**
     * Micros per dollar. Max dollar amounts are multiplied by this to get micros for the daily
     * total, and every event amount is divided by it to get dollars back, e.g. 1500 micros /
     * 1000000 = 0.0015.
     */
    public static final double AD_UNIT_VALUE = 1000000;
    public static final String S_USER_REVENUE = "Ad_User_Revenue";
    public static final String PARAM_KEY_VALUE = "value";
    public static final String AD_CURRENCY_USD = "USD";
    public static final String AD_MEDIATION_MAX = "Max";
    public static final String AD_MEDIATION_ADMOB = "Admob";
    public static final String PARAM_KEY_CURRENCY = "currency";
    public static final String PARAM_KEY_REVENUE = "revenue";
    public static final String PARAM_KEY_AD_PLATFORM = "ad_platform";
    public static final String AD_PLATFORM_ADMOB = "AdMob";
    public static final String AD_PLATFORM_MAX = "MAX";
    public static final String AD_MEDIATION = "mediation";
    public static final String ADJUST_EVENT_TYPE = "event_type";
    /**
     * Stored under event_type in every impression-revenue bundle built here.
     */
    public static final int ADJUST_EVENT_VALUE = 2;
    public static final String PARAM_KEY_ARO_REVENUE = "aro_revenue";
    public static final String PARAM_KEY_NETWORK_NAME = "networkName";
    public static final String PARAM_KEY_AD_UNIT_IDENTIFIER = "adUnitIdentifier";
    public static final String PARAM_KEY_PLACEMENT = "placement";
    public static final String PARAM_KEY_NETWORK_PLACEMENT = "networkPlacement";
    public static final String PARAM_KEY_CREATIVE_IDENTIFIER = "creativeIdentifier";
    public static final String PARAM_KEY_ADFORMAT = "adformat";
    public static final String PARAM_KEY_COUNTRY = "country";
    public static final String PARAM_KEY_PRECISION_TYPE = "precisionType";
    public static final String PARAM_KEY_CORE_LEVEL = "core_level";

    /**
     * Rewrites the caller's bundle in place, so the caller sees the added keys afterwards. A
     * missing revenue key reads as 0.0, and value and revenue are written back as the same dollar
     * amount, up to floating rounding.
     */
    public static void logMaxImpressionRevenue(Context context, Bundle params) {
        // Converts dollars to micros. The later (long) cast for the daily total drops the
        // fraction, e.g. 0.0012345678 dollars gives 1234.5678 micros, which is recorded as 1234.
        double revenue = params.getDouble(PARAM_KEY_REVENUE) * AD_UNIT_VALUE;
        params.putInt(OxAdValueUtils.ADJUST_EVENT_TYPE, OxAdValueUtils.ADJUST_EVENT_VALUE);
        params.putDouble(OxAdValueUtils.PARAM_KEY_VALUE, revenue / AD_UNIT_VALUE);
        params.putDouble(OxAdValueUtils.PARAM_KEY_REVENUE, revenue / AD_UNIT_VALUE);
        params.putString(OxAdValueUtils.PARAM_KEY_CURRENCY, OxAdValueUtils.AD_CURRENCY_USD);
        params.putString(OxAdValueUtils.AD_MEDIATION, OxAdValueUtils.AD_MEDIATION_MAX);
        params.putString(OxAdValueUtils.PARAM_KEY_AD_PLATFORM, OxAdValueUtils.AD_PLATFORM_MAX);
        OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_AD_IMPRESSION_REVENUE, params);
        // ltv stat
        OxAdValueUtils.recorderIaaValue(context, (long) revenue);
    }

    public static void logAdmobImpressionRevenue(Context context, Bundle params) {
        // Here revenue arrives as a long count of micros, and Bundle.getLong returns 0 when the
        // key is missing or holds another type. The key is then overwritten with a double in
        // dollars, e.g. 2500 becomes 0.0025, so the type of the bundle's revenue entry changes.
        long revenue = params.getLong(PARAM_KEY_REVENUE);
        params.putDouble(OxAdValueUtils.PARAM_KEY_VALUE, revenue / AD_UNIT_VALUE);
        params.putDouble(OxAdValueUtils.PARAM_KEY_REVENUE, revenue / AD_UNIT_VALUE);
        params.putString(OxAdValueUtils.PARAM_KEY_CURRENCY, OxAdValueUtils.AD_CURRENCY_USD);
        params.putString(OxAdValueUtils.AD_MEDIATION, OxAdValueUtils.AD_MEDIATION_ADMOB);
        params.putInt(OxAdValueUtils.ADJUST_EVENT_TYPE, OxAdValueUtils.ADJUST_EVENT_VALUE);
        params.putString(OxAdValueUtils.PARAM_KEY_AD_PLATFORM, OxAdValueUtils.AD_PLATFORM_ADMOB);
        OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_AD_IMPRESSION_REVENUE, params);
        // ltv stat
        OxAdValueUtils.recorderIaaValue(context, revenue);
    }

    @SuppressWarnings("WeakerAccess")
    public static void logMaxImpressionRevenue(Context context, String placementDefault, double revenue, String countryCode,
                                               String adUnitId, String networkName, String networkPlacement, String creativeId, String placement, String adFormat, int coreLevel) {
        // Builds a new bundle instead of changing caller state. Revenue goes to micros only so the
        // daily total gets a (long) micros value; the event fields divide it back to dollars.
        revenue = revenue * OxAdValueUtils.AD_UNIT_VALUE;
        Bundle params = new Bundle();
        // Each optional identifier is added only when non-null, so an absent value leaves its key
        // out of the event rather than storing null.
        if (null != adUnitId) {
            params.putString(OxAdValueUtils.PARAM_KEY_AD_UNIT_IDENTIFIER, adUnitId);
        }
        if (null != networkName) {
            params.putString(OxAdValueUtils.PARAM_KEY_NETWORK_NAME, networkName);
        }
        if (null != networkPlacement) {
            params.putString(OxAdValueUtils.PARAM_KEY_NETWORK_PLACEMENT, networkPlacement);
        }
        if (null != creativeId) {
            params.putString(OxAdValueUtils.PARAM_KEY_CREATIVE_IDENTIFIER, creativeId);
        }
        // placementDefault is used when placement is null or empty.
        params.putString(OxAdValueUtils.PARAM_KEY_PLACEMENT, TextUtils.isEmpty(placement) ? placementDefault : placement);
        params.putDouble(OxAdValueUtils.PARAM_KEY_VALUE, revenue / OxAdValueUtils.AD_UNIT_VALUE);
        params.putDouble(OxAdValueUtils.PARAM_KEY_REVENUE, revenue / OxAdValueUtils.AD_UNIT_VALUE);
        if (null != adFormat) {
            params.putString(OxAdValueUtils.PARAM_KEY_ADFORMAT, adFormat);
        }
        // The country code goes under the country key; the currency key below is always USD.
        if (null != countryCode) {
            params.putString(OxAdValueUtils.PARAM_KEY_COUNTRY, countryCode);
        }
        params.putString(OxAdValueUtils.PARAM_KEY_AD_PLATFORM, OxAdValueUtils.AD_PLATFORM_MAX);
        params.putString(OxAdValueUtils.PARAM_KEY_CURRENCY, OxAdValueUtils.AD_CURRENCY_USD);
        params.putString(OxAdValueUtils.AD_MEDIATION, OxAdValueUtils.AD_MEDIATION_MAX);
        params.putInt(OxAdValueUtils.ADJUST_EVENT_TYPE, OxAdValueUtils.ADJUST_EVENT_VALUE);
        params.putInt(OxAdValueUtils.PARAM_KEY_CORE_LEVEL, coreLevel);
        OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_AD_IMPRESSION_REVENUE, params);
        // ltv stat
        OxAdValueUtils.recorderIaaValue(context, (long) revenue);
    }

    @SuppressWarnings("WeakerAccess")
    public static void logAdmobImpressionRevenue(Context context, String placement, String adUnitId, String adFormat, String networkName, long valueMicros, int precisionType, int coreLevel) {

        // valueMicros is already in micros, so it goes straight to the daily total with no
        // conversion. precisionType is stored as its decimal string, not as an int.
        Bundle event = new Bundle();
        event.putDouble(OxAdValueUtils.PARAM_KEY_VALUE, valueMicros / OxAdValueUtils.AD_UNIT_VALUE);
        event.putDouble(OxAdValueUtils.PARAM_KEY_REVENUE, valueMicros / OxAdValueUtils.AD_UNIT_VALUE);
        if (null != placement) {
            event.putString(OxAdValueUtils.PARAM_KEY_PLACEMENT, placement);
        }
        event.putString(OxAdValueUtils.PARAM_KEY_CURRENCY, OxAdValueUtils.AD_CURRENCY_USD);
        event.putString(OxAdValueUtils.AD_MEDIATION, OxAdValueUtils.AD_MEDIATION_ADMOB);
        event.putInt(OxAdValueUtils.ADJUST_EVENT_TYPE, OxAdValueUtils.ADJUST_EVENT_VALUE);
        event.putString(OxAdValueUtils.PARAM_KEY_PRECISION_TYPE, String.valueOf(precisionType));
        if (null != networkName) {
            event.putString(OxAdValueUtils.PARAM_KEY_NETWORK_NAME, networkName);
        }
        if (null != adUnitId) {
            event.putString(OxAdValueUtils.PARAM_KEY_AD_UNIT_IDENTIFIER, adUnitId);
        }
        if (null != adFormat) {
            event.putString(OxAdValueUtils.PARAM_KEY_ADFORMAT, adFormat);
        }
        event.putString(OxAdValueUtils.PARAM_KEY_AD_PLATFORM, OxAdValueUtils.AD_PLATFORM_ADMOB);
        event.putInt(OxAdValueUtils.PARAM_KEY_CORE_LEVEL, coreLevel);
        OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_AD_IMPRESSION_REVENUE, event);
        // ltv stat
        OxAdValueUtils.recorderIaaValue(context, valueMicros);
    }

    /**
     * Keeps the per-day cumulative revenue in micros. isSameDay must run first, because it also
     * updates the stored day marker. On a new day the total restarts at this impression, and the
     * stored tier flags are cleared so every tier can fire again that day.
     */
    private static void recorderIaaValue(Context context, long revenue) {
        long iaaValue;
        if (OxAdValueUtils.isSameDay()) {
            long lastIaaValue = PrefManager.INSTANCE.getIaaValue();
            // Saturating add: if the sum would pass Long.MAX_VALUE, the total stays there instead
            // of wrapping to a negative value, e.g. last = MAX - 10 and revenue 20 gives MAX.
            if (Long.MAX_VALUE - lastIaaValue < revenue) {
                iaaValue = Long.MAX_VALUE;
            } else {
                iaaValue = lastIaaValue + revenue;
            }
        } else {
            // 每天第一个iaa，重置ltv
            iaaValue = revenue;
            OxAdValueUtils.saveIaaValueLtv(null);
        }
        PrefManager.INSTANCE.setIaaValue(iaaValue);

        // The tier checks see the cumulative daily total, while the threshold caches get only this
        // impression's amount.
        OxAdValueUtils.logLtvValue(context, iaaValue);
        // troas 逻辑
        OxAdValueUtils.logTaichiTroasValue(context, revenue);
    }

    /**
     * Fires each tier event at most once per day, when the daily total in micros is strictly
     * greater than the tier's dollar threshold times 1000000. A threshold of 0 disables that tier,
     * and a total of zero or less fires nothing. Tiers are checked from top60 to top10, which is
     * lowest to highest with the default thresholds, so one impression can cross several of them:
     * a total of 120000 micros fires top60, top50 and top40 (0.05, 0.08, 0.1) but not top30 (0.2).
     */
    private static void logLtvValue(Context context, long tValue) {
        // The index order follows getTopValuesConfig: index 0 is top10 and index 5 is top60.
        final double[] topValues = getTopValuesConfig();
        double top10Value = topValues[0];
        double top20Value = topValues[1];
        double top30Value = topValues[2];
        double top40Value = topValues[3];
        double top50Value = topValues[4];
        double top60Value = topValues[5];

        if (tValue > 0) {
            // Loaded once and then changed in memory. Each fired tier clears its flag and saves
            // the whole object at once, so a tier already sent today is skipped on later calls.
            IaaValueLtv iaaValueLtv = getIaaValueLtv();
            // The same bundle, holding the cumulative daily amount in dollars, is reused for every
            // tier event fired in this call.
            Bundle bundle = new Bundle();
            double revenue = tValue / OxAdValueUtils.AD_UNIT_VALUE;
            bundle.putDouble(S_USER_REVENUE, revenue);
            bundle.putDouble(PARAM_KEY_VALUE, revenue);
            bundle.putDouble(PARAM_KEY_REVENUE, revenue);
            bundle.putString(OxAdValueUtils.PARAM_KEY_CURRENCY, OxAdValueUtils.AD_CURRENCY_USD);
            // top60
            if (top60Value != 0 && tValue > (top60Value * AD_UNIT_VALUE) && iaaValueLtv.isTop60()) {
                OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_TOP60, bundle);
                iaaValueLtv.setTop60(false);
                OxAdValueUtils.saveIaaValueLtv(iaaValueLtv);
                // Tiers top60 to top40 report DAILY_LEVEL_MEDIUM, and tiers top30 to top10 report
                // DAILY_LEVEL_HIGH.
                OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(ConstantsKt.DAILY_LEVEL_MEDIUM);
            }
            // top50
            if (top50Value != 0 && tValue > (top50Value * AD_UNIT_VALUE) && iaaValueLtv.isTop50()) {
                OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_TOP50, bundle);
                iaaValueLtv.setTop50(false);
                OxAdValueUtils.saveIaaValueLtv(iaaValueLtv);
                OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(ConstantsKt.DAILY_LEVEL_MEDIUM);
            }
            // top40
            if (top40Value != 0 && tValue > (top40Value * AD_UNIT_VALUE) && iaaValueLtv.isTop40()) {
                OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_TOP40, bundle);
                iaaValueLtv.setTop40(false);
                OxAdValueUtils.saveIaaValueLtv(iaaValueLtv);
                OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(ConstantsKt.DAILY_LEVEL_MEDIUM);
            }
            // top30
            if (top30Value != 0 && tValue > (top30Value * AD_UNIT_VALUE) && iaaValueLtv.isTop30()) {
                OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_TOP30, bundle);
                iaaValueLtv.setTop30(false);
                OxAdValueUtils.saveIaaValueLtv(iaaValueLtv);
                OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(ConstantsKt.DAILY_LEVEL_HIGH);
            }
            // top20
            if (top20Value != 0 && tValue > (top20Value * AD_UNIT_VALUE) && iaaValueLtv.isTop20()) {
                OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_TOP20, bundle);
                iaaValueLtv.setTop20(false);
                OxAdValueUtils.saveIaaValueLtv(iaaValueLtv);
                OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(ConstantsKt.DAILY_LEVEL_HIGH);
            }
            // top10
            if (top10Value != 0 && tValue > (top10Value * AD_UNIT_VALUE) && iaaValueLtv.isTop10()) {
                OxDiscoveryPlugin.INSTANCE.trackEvent(context, ConstantsKt.EVENT_TOP10, bundle);
                iaaValueLtv.setTop10(false);
                OxAdValueUtils.saveIaaValueLtv(iaaValueLtv);
                OxDiscoveryPlugin.INSTANCE.onDailyLevelChanged(ConstantsKt.DAILY_LEVEL_HIGH);
            }
        }
    }

    /**
     * If reading or parsing the stored flags throws, a new object with every flag true is
     * returned, so every tier is treated as not yet sent.
     */
    private static IaaValueLtv getIaaValueLtv() {
        try {
            String json = PrefManager.INSTANCE.getIaaLtvValue();
            return ConstantsKt.toIaaValueLtv(json);
        } catch (Exception ignored) {

        }
        return new IaaValueLtv();
    }

    private static void saveIaaValueLtv(
            IaaValueLtv iaaValueLtv
    ) {
        // Passing null clears the stored flags; recorderIaaValue does this when a new day starts.
        if (null != iaaValueLtv) {
            String json = ConstantsKt.toJson(iaaValueLtv);
            PrefManager.INSTANCE.setIaaLtvValue(json);
        } else {
            PrefManager.INSTANCE.setIaaLtvValue(null);
        }

    }

    /**
     * Compares the local calendar date of the stored time with today's date. The very first call
     * (stored value -1) saves now and counts as the same day. A date change saves now and returns
     * false. A match returns true without updating, so the stored time stays at the first
     * impression of the day. For example, stored at 23:50 and now 00:10 the next day gives false.
     */
    private static boolean isSameDay() {
        long now = System.currentTimeMillis();
        long last = PrefManager.INSTANCE.getIaaLastTime();
        if (last == -1) {
            PrefManager.INSTANCE.setIaaLastTime(now);
            return true;
        }

        try {
            DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and then parsing with a date-only pattern drops the time of day, leaving
            // midnight in the default time zone, before the date fields are compared.
            Date lastDate = dateFormat1.parse(dateFormat1.format(new Date(last)));
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTime(lastDate);

            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = dateFormat2.parse(dateFormat2.format(new Date()));
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(nowDate);

            if (nowCalendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR)
                    || nowCalendar.get(Calendar.MONTH) != lastCalendar.get(Calendar.MONTH)
                    || nowCalendar.get(Calendar.DAY_OF_MONTH) != lastCalendar.get(Calendar.DAY_OF_MONTH)
            ) {
                PrefManager.INSTANCE.setIaaLastTime(now);
            } else {
                return true;
            }
        } catch (Exception exception) {
            // A parse failure falls through to false, so the caller treats it as a new day, and
            // the stored time is not updated.
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Feeds this impression's dollar amount, not the daily total, to four independent
     * accumulators, each with its own stored float cache.
     */
    private static void logTaichiTroasValue(Context context, long revenue) {
        double revenueInDollars = revenue / OxAdValueUtils.AD_UNIT_VALUE;
        handleTroas001(context, revenueInDollars);
        handleTroasFB(context, revenueInDollars);
        handleTotalAdsRevenueM(context, revenueInDollars);
        handleTotalAdsRevenueN(context, revenueInDollars);
    }

    /**
     * Uses a fixed 0.01 dollar threshold. Once the summed cache reaches 0.01, the whole
     * accumulated amount is sent and the cache resets to 0, e.g. 0.006 cached plus 0.005 sends
     * 0.011. Between calls the sum is kept as a float.
     */
    private static void handleTroas001(Context context, double revenueInDollars) {
        double temp001 = PrefManager.INSTANCE.getTroasCache001() + revenueInDollars;
        float troasCache001 = (float) temp001;
        if (troasCache001 >= 0.01) {
            trackTaichiTroasAdRevenueEvent(context, ConstantsKt.EVENT_TOTAL_ADS_REVENUE_001, troasCache001);
            PrefManager.INSTANCE.setTroasCache001(0.0f);
        } else {
            PrefManager.INSTANCE.setTroasCache001(troasCache001);
        }
    }

    private static void handleTroasFB(Context context, double revenueInDollars) {
        // A configured threshold of 0 or less turns this counter off, and revenue that arrives
        // while it is off is not added to its cache.
        double threshold = getFBThreshold();
        if (threshold <= 0.0) {
            return;
        }

        double tempFB = PrefManager.INSTANCE.getTroasCacheFB() + revenueInDollars;
        float troasCacheFB = (float) tempFB;
        if (troasCacheFB >= threshold) {
            trackTaichiTroasAdRevenueEvent(context, ConstantsKt.EVENT_TOTAL_ADS_REVENUE_FB, troasCacheFB);
            PrefManager.INSTANCE.setTroasCacheFB(0.0f);
        } else {
            PrefManager.INSTANCE.setTroasCacheFB(troasCacheFB);
        }
    }

    /**
     * The float caches are widened to double here, so the sent values have only float precision.
     */
    private static void trackTaichiTroasAdRevenueEvent(Context context, String eventName, double revenue) {
        Bundle bundle = new Bundle();
        bundle.putDouble(PARAM_KEY_VALUE,revenue);
        bundle.putDouble(PARAM_KEY_REVENUE,revenue);
        bundle.putString(OxAdValueUtils.PARAM_KEY_CURRENCY, OxAdValueUtils.AD_CURRENCY_USD);
        OxDiscoveryPlugin.INSTANCE.trackEvent(context, eventName, bundle);
    }

    private static void handleTotalAdsRevenueM(Context context, double revenueInDollars) {
        double mThreshold = getTotalAdsRevenueM();
        Log.d("OxAdSdk : " , "M Threshold:" + mThreshold);
        if (mThreshold <= 0.0) {
            return;
        }

        // Unlike the 001 and FB counters, this sum goes through floatAndDouble instead of plain
        // double addition.
        float troasCacheM = floatAndDouble(PrefManager.INSTANCE.getTroasCacheM(), revenueInDollars);
        if (troasCacheM >= mThreshold) {
            trackTaichiTroasAdRevenueEvent(context, ConstantsKt.EVENT_TOTAL_ADS_REVENUE_M, troasCacheM);
            PrefManager.INSTANCE.setTroasCacheM(0.0f);
        } else {
            PrefManager.INSTANCE.setTroasCacheM(troasCacheM);
        }
    }

    private static void handleTotalAdsRevenueN(Context context, double revenueInDollars) {
        double nThreshold = getTotalAdsRevenueN();
        Log.d("OxAdSdk : " , "N Threshold:" + nThreshold);
        if (nThreshold <= 0.0) {
            return;
        }

        float troasCacheN = OxAdValueUtils.floatAndDouble(PrefManager.INSTANCE.getTroasCacheN(), revenueInDollars);
        if (troasCacheN >= nThreshold) {
            trackTaichiTroasAdRevenueEvent(context, ConstantsKt.EVENT_TOTAL_ADS_REVENUE_N, troasCacheN);
            PrefManager.INSTANCE.setTroasCacheN(0.0f);
        } else {
            PrefManager.INSTANCE.setTroasCacheN(troasCacheN);
        }
    }

    /**
     * Tier thresholds in dollars, read by key with the shown fallbacks. logLtvValue reads them by
     * index, so the top10 to top60 order of this array matters.
     */
    public static double []getTopValuesConfig() {
        return new double[]{
                OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_TOP10, 0.4),
                OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_TOP20, 0.3),
                OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_TOP30, 0.2),
                OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_TOP40, 0.1),
                OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_TOP50, 0.08),
                OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_TOP60, 0.05)
        };
    }

    /**
     * The fallback of 0 here, and in the two methods below, leaves that counter turned off unless
     * it is configured.
     */
    public static double getFBThreshold() {
        return OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_ADSDK_FB_THRESHOLD, 0);
    }

    public static double getTotalAdsRevenueM() {
        return OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_ADS_REVENUE_THRESHOLD_M, 0);
    }

    public static double getTotalAdsRevenueN() {
        return OxDiscoveryPlugin.INSTANCE.getRcDouble(ConstantsKt.CONFIG_ADS_REVENUE_THRESHOLD_N, 0);
    }

    /**
     * Adds through BigDecimal values built from each number's decimal string, so a float cache of
     * 0.1f is added as 0.1 rather than as its binary value 0.100000001490116...; for example, 0.1f
     * plus 0.2 gives 0.3 before rounding to float. A NaN or infinite input makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static float floatAndDouble(float cache, double value) {
        BigDecimal b1 = new BigDecimal(cache + "");
        BigDecimal b2 = new BigDecimal(value + "");
        return b1.add(b2).floatValue();
    }

    /**
     * Sends one event to each analytics tracker whose event list contains the name, so an event
     * can reach several trackers. Each platform gets its own copy of the bundle, so scaling its
     * revenue does not change the caller's bundle or the other platforms' copies.
     */
    public static void handlerEventValue(String eventName, Bundle bundle) {
        if (ConstantsKt.getFirebaseEvents().contains(eventName)) {
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putAll(bundle);
            // Only a revenue key that is present gets scaled, by that platform's percentage, e.g.
            // 0.002 with a percentage of 0.8 sends 0.0016. All other keys pass through unchanged.
            if (firebaseBundle.containsKey(PARAM_KEY_REVENUE)) {
                double revenue = firebaseBundle.getDouble(PARAM_KEY_REVENUE);
                float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Firebase);
                float aroPercentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.ARO);
                Log.d("OxAdSdk", "discount Firebase: " + percentage + ", aroPercentage : " + aroPercentage + ", revenue : " + revenue);
                firebaseBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
                // Only Firebase also gets aro_revenue: the same original revenue, scaled by the
                // ARO percentage.
                firebaseBundle.putDouble(PARAM_KEY_ARO_REVENUE, revenue * aroPercentage);
                Log.d("OxAdSdk", "revenue : " + firebaseBundle.getDouble(PARAM_KEY_REVENUE));
            }
            OxFirebaseEventTracker.getInstance().trackEvent(eventName, firebaseBundle);
        }

        if (ConstantsKt.getFacebookEvents().contains(eventName)) {
            Bundle facebookBundle = new Bundle();
            facebookBundle.putAll(bundle);
            if (facebookBundle.containsKey(PARAM_KEY_REVENUE)) {
                double revenue = facebookBundle.getDouble(PARAM_KEY_REVENUE);
                float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Facebook);
                Log.d("OxAdSdk", "discount Facebook: " + percentage);
                facebookBundle.putDouble( PARAM_KEY_REVENUE, revenue * percentage );
            }
            OxFBEventTracker.getInstance().trackEvent(eventName, facebookBundle);
        }

        if (ConstantsKt.getTAEvents().contains(eventName)) {
            Bundle taBundle = new Bundle();
            taBundle.putAll(bundle);
            if(taBundle.containsKey(PARAM_KEY_REVENUE)){
                double revenue = taBundle.getDouble(PARAM_KEY_REVENUE);
                float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.TA);
                Log.d("OxAdSdk", "discount TA: " + percentage);
                taBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
            }
            OxTAEventTracker.getInstance().trackEvent(eventName, taBundle);
        }

        if (ConstantsKt.getAdjustEvents().contains(eventName)) {
            Bundle adjustBundle = new Bundle();
            adjustBundle.putAll(bundle);
            if(adjustBundle.containsKey(PARAM_KEY_REVENUE)){
                double revenue = adjustBundle.getDouble(PARAM_KEY_REVENUE);
                float percentage = OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Adjust);
                Log.d("OxAdSdk", "discount Adjust: " + percentage);
                adjustBundle.putDouble(PARAM_KEY_REVENUE, revenue * percentage);
            }
            OxAdjustEventTracker.getInstance().trackEvent(eventName, adjustBundle);
        }
    }
}
