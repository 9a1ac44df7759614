package com.adsdk.oxdiscoveryplugin

import org.json.JSONObject

/** 事件名 */

/**
 * 基础：广告展示收益事件
 */
const val EVENT_AD_IMPRESSION_REVENUE = "Ad_Impression_Revenue"

/**
 * LTV前60%用户
 */
const val EVENT_TOP60 = "AdLTV_OneDay_Top60Percent"

/**
 * LTV前50%用户
 */
const val EVENT_TOP50 = "AdLTV_OneDay_Top50Percent"

/**
 * LTV前40%用户
 */
const val EVENT_TOP40 = "AdLTV_OneDay_Top40Percent"

/**
 * LTV前30%用户
 */
const val EVENT_TOP30 = "AdLTV_OneDay_Top30Percent"

/**
 * LTV前20%用户
 */
const val EVENT_TOP20 = "AdLTV_OneDay_Top20Percent"

/**
 * LTV前10%用户
 */
const val EVENT_TOP10 = "AdLTV_OneDay_Top10Percent"

/**
 * Taichi_totaladsrevenue.0.01
 */
const val EVENT_TOTAL_ADS_REVENUE_001 = "Total_Ads_Revenue_001"

/**
 * Taichi_totaladsrevenue.fb
 */
const val EVENT_TOTAL_ADS_REVENUE_FB = "total_ads_revenue_fb"

/**
 * Taichi_adsrevenue_m
 */
const val EVENT_TOTAL_ADS_REVENUE_M = "Total_Ads_Revenue_m"


/**
 * Taichi_adsrevenue_n
 */
const val EVENT_TOTAL_ADS_REVENUE_N = "Total_Ads_Revenue_n"

/** 每个端的止损事件列表 */
private val FIREBASE_EVENTS = mutableListOf(
    EVENT_TOP10,
    EVENT_TOP20,
    EVENT_TOP30,
    EVENT_TOP40,
    EVENT_TOP50,
    EVENT_TOP60,
    EVENT_AD_IMPRESSION_REVENUE,
    EVENT_TOTAL_ADS_REVENUE_001,
    EVENT_TOTAL_ADS_REVENUE_M,
    EVENT_TOTAL_ADS_REVENUE_N,
)

/**
 * Read-only view of the Firebase list. It is the only list here that carries the M and N revenue
 * events, and it leaves out the FB total event.
 */
val firebaseEvents: List<String>
    get() = FIREBASE_EVENTS

/**
 * Facebook receives the base revenue event, the 0.01 total, the FB total and the six LTV tiers, but
 * not the M or N events.
 */
private val FACEBOOK_EVENTS = mutableListOf(
    EVENT_AD_IMPRESSION_REVENUE,
    EVENT_TOTAL_ADS_REVENUE_001,
    EVENT_TOTAL_ADS_REVENUE_FB,
    EVENT_TOP10,
    EVENT_TOP20,
    EVENT_TOP30,
    EVENT_TOP40,
    EVENT_TOP50,
    EVENT_TOP60
)

val facebookEvents: List<String>
    get() = FACEBOOK_EVENTS

private val TA_EVENTS = mutableListOf(
    EVENT_AD_IMPRESSION_REVENUE
)

/**
 * Fixes the JVM getter name so Java callers use getTAEvents() rather than getTaEvents().
 */
@get:JvmName("getTAEvents")
val taEvents: List<String>
    get() = TA_EVENTS
/**
 * Adjust, like TA, receives only the base impression revenue event.
 */
private val ADJUST_EVENTS = mutableListOf(
    EVENT_AD_IMPRESSION_REVENUE
)

val adjustEvents: List<String>
    get() = ADJUST_EVENTS

/** 广告配置 */

/**
 * LTV 日变化指标 60%
 */
const val CONFIG_TOP60 = "s_ad_top60percent"

/**
 * LTV 日变化指标 50%
 */
const val CONFIG_TOP50 = "s_ad_top50percent"

/**
 * LTV 日变化指标 40%
 */
const val CONFIG_TOP40 = "s_ad_top40percent"

/**
 * LTV 日变化指标 30%
 */
const val CONFIG_TOP30 = "s_ad_top30percent"

/**
 * LTV 日变化指标 20%
 */
const val CONFIG_TOP20 = "s_ad_top20percent"

/**
 * LTV 日变化指标 10%
 */
const val CONFIG_TOP10 = "s_ad_top10percent"

/**
 * FB TROAS Cache 阈值
 */
const val CONFIG_ADSDK_FB_THRESHOLD = "adsdk_fb_threshold"

/**
 * googleTaichiAdRev上传阈值
 */
const val CONFIG_ADS_REVENUE_THRESHOLD_M = "ads_revenue_threshold_m"

/**
 * googleAdRev上传阈值
 */

const val CONFIG_ADS_REVENUE_THRESHOLD_N = "ads_revenue_threshold_n"

/**
 * 日变化指标-medium
 */
const val DAILY_LEVEL_MEDIUM = 1

/**
 * 日变化指标 high
 */
const val DAILY_LEVEL_HIGH = 2


/**
 * The keys written here must match those read back in toIaaValueLtv, because PrefManager stores
 * this string under iaa_ltv_value.
 */
fun IaaValueLtv.toJson(): String {
    val json = JSONObject()
    json.put("top10", isTop10)
    json.put("top20", isTop20)
    json.put("top30", isTop30)
    json.put("top40", isTop40)
    json.put("top50", isTop50)
    json.put("top60", isTop60)
    return json.toString()
}

/**
 * Null or empty input gives a default IaaValueLtv. Any other input must be valid JSON, or the
 * JSONObject constructor throws JSONException.
 */
fun String?.toIaaValueLtv(): IaaValueLtv {
    val iaa = IaaValueLtv()
    if (this.isNullOrEmpty()) return iaa
    val json = JSONObject(this)
    // optBoolean returns false for a missing or non-boolean key, so partial JSON leaves those
    // tiers false.
    iaa.isTop10 = json.optBoolean("top10")
    iaa.isTop20 = json.optBoolean("top20")
    iaa.isTop30 = json.optBoolean("top30")
    iaa.isTop40 = json.optBoolean("top40")
    iaa.isTop50 = json.optBoolean("top50")
    iaa.isTop60 = json.optBoolean("top60")
    return iaa
}
