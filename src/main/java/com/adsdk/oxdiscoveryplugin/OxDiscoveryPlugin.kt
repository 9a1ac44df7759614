package com.adsdk.oxdiscoveryplugin

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.adsdk.android.ads.config.OxRemoteConfigHelper
import com.adsdk.android.ads.events.OxDiscoveryEventTracker
import com.adsdk.android.ads.util.KeywordsAndUserPropertiesManager

/**
 * Public entry point. Each revenue call opens and, if needed, migrates PrefManager's store before
 * forwarding to OxAdValueUtils.
 */
object OxDiscoveryPlugin {


    /**
     * Get double value of remote config
     * @param key [String] The key of the remote config
     * @param defValue [Double] The default value for the key
     */
    fun getRcDouble(key: String, defValue: Double): Double {
        // Returns defValue according to OxRemoteConfigHelper's own rules when the key has no
        // usable value.
        return OxRemoteConfigHelper.getDouble(key, defValue)
    }

    /**
     * 提交Max广告展示收益
     * @param context 上下文
     * @param valueBundle Max广告展示收益Bundle
     */
    fun logMaxImpressionRevenue(context: Context?, valueBundle: Bundle) {
        // With no Context the event is logged and dropped, because the preference store cannot be
        // opened.
        if (context == null) {
            Log.e("OxAdSdk", "Try to track value event but context is null")
            return
        }
        // Must run before forwarding so the store is ready and legacy values have been copied in
        // first. This applies to all four revenue overloads.
        PrefManager.migratePrefIfShould(context)
        OxAdValueUtils.logMaxImpressionRevenue(context, valueBundle)
    }


    /**
     * 提交AdMob广告展示收益
     * @param context 上下文
     * @param valueBundle AdMob广告展示收益Bundle
     */
    fun logAdmobImpressionRevenue(context: Context?, valueBundle: Bundle) {
        if (context == null) {
            Log.e("OxAdSdk", "Try to track value event but context is null")
            return
        }
        PrefManager.migratePrefIfShould(context)
        OxAdValueUtils.logAdmobImpressionRevenue(context, valueBundle)
    }

    /**
     * 提交Max广告展示收益
     * @param context 上下文
     * @param adPlaceId 广告位ID
     * @param revenue 广告收入
     * @param countryCode 国家
     * @param adUnitID 广告单元ID
     * @param networkName 网络名称
     * @param networkPlacement 网络广告位
     * @param creativeId 创意ID
     * @param placement 广告位
     * @param adFormat 广告形式
     * @param coreLevel 等级
     */
    fun logMaxImpressionRevenue(
        context: Context?,
        adPlaceId: String?,
        revenue: Double,
        countryCode: String?,
        adUnitID: String?,
        networkName: String?,
        networkPlacement: String?,
        creativeId: String?,
        placement: String?,
        adFormat: String?,
        coreLevel: Int
    ) {
        if (context == null) {
            Log.e("OxAdSdk", "Try to track value event but context is null")
            return
        }
        PrefManager.migratePrefIfShould(context)
        OxAdValueUtils.logMaxImpressionRevenue(
            context,
            adPlaceId,
            revenue,
            countryCode,
            adUnitID,
            networkName,
            networkPlacement,
            creativeId,
            placement,
            adFormat,
            coreLevel
        )
    }

    /**
     * 提交AdMob广告展示收益
     * @param context 上下文
     * @param adPlaceId 广告位ID
     * @param adUnitId 广告单元ID
     * @param adFormat 广告格式
     * @param network 广告网络
     * @param valueMicros 广告收入
     * @param precisionType 精度类型
     * @param coreLevel 等级
     */
    fun logAdmobImpressionRevenue(
        context: Context?,
        adPlaceId: String?,
        adUnitId: String?,
        adFormat: String?,
        network: String?,
        valueMicros: Long,
        precisionType: Int,
        coreLevel: Int
    ) {
        if (context == null) {
            Log.e("OxAdSdk", "Try to track value event but context is null")
            return
        }
        PrefManager.migratePrefIfShould(context)
        OxAdValueUtils.logAdmobImpressionRevenue(
            context,
            adPlaceId,
            adUnitId,
            adFormat,
            network,
            valueMicros,
            precisionType,
            coreLevel
        )
    }

    /**
     * 发送事件
     *
     * @param context   Context
     * @param eventName 事件名
     * @param params    请求参数
     */
    fun trackEvent(context: Context, eventName: String, params: Bundle) {
        // Runs checkPropAdId first, then passes the same event to OxAdValueUtils and to the
        // tracker, in that order. This path does not open PrefManager.
        KeywordsAndUserPropertiesManager.getInstance().checkPropAdId()
        OxAdValueUtils.handlerEventValue(eventName, params)
        OxDiscoveryEventTracker.getInstance().handlerEventValue(eventName, params)
    }

    /**
     * 设置每日广告收益等级
     * @param newLevel 等级
     */
    fun onDailyLevelChanged(newLevel: Int) {
        // Only DAILY_LEVEL_MEDIUM (1) and DAILY_LEVEL_HIGH (2) are forwarded. Any other value is
        // silently ignored.
        when (newLevel) {
            DAILY_LEVEL_MEDIUM -> KeywordsAndUserPropertiesManager.getInstance()
                .setDailyLevel(DAILY_LEVEL_MEDIUM)

            DAILY_LEVEL_HIGH -> KeywordsAndUserPropertiesManager.getInstance()
                .setDailyLevel(DAILY_LEVEL_HIGH)
        }
    }
}
