package com.adsdk.oxdiscoveryplugin

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Holds the LTV and TROAS cache values in the AdSdkDiscovery file.
 */
object PrefManager {

    private const val FILE_NAME = "AdSdkDiscovery"

    /**
     * Sentinel used only to tell "absent" from "present" in the legacy files. A legacy value equal
     * to -9527 is treated as absent and is not copied.
     */
    private const val INVALID_LONG = -9527L

    private const val INVALID_FLOAT = -9527f

    private const val KEY_IS_PREF_MIGRATED = "is_pref_migrated"

    private const val KEY_IAA_VALUE = "iaa_value"

    private const val KEY_IAA_LAST_TIME = "iaa_last_time"

    private const val KEY_IAA_LTV_VALUE = "iaa_ltv_value"

    /**
     * Initialized only by migratePrefIfShould. Any getter or setter called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sp: SharedPreferences

    private fun isPrefMigrated(): Boolean {
        return sp.getBoolean(KEY_IS_PREF_MIGRATED, false)
    }

    private fun setPrefMigrated(isMigrated: Boolean) {
        sp.edit().putBoolean(KEY_IS_PREF_MIGRATED, isMigrated).apply()
    }

    /**
     * Runs at most once per install. The flag is written only after every copy, so an exception
     * part-way through leaves the flag unset and the migration runs again on a later call.
     */
    private fun migratePreferences(context: Context) {
        if (isPrefMigrated()) {
            return
        }
        // migrate old ltv info
        context.getSharedPreferences("MavlADSDK_sp", Context.MODE_PRIVATE).run {
            // Only keys that exist in the old file are copied. Missing ones keep this store's
            // defaults: IAA value 0 and last time -1.
            val oldIaaValue = getLong("pref_iaa_value", INVALID_LONG)
            if (oldIaaValue != INVALID_LONG) {
                setIaaValue(oldIaaValue)
            }
            val oldIaaLastTime = getLong("pref_iaa_last_time", INVALID_LONG)
            if (oldIaaLastTime != INVALID_LONG) {
                setIaaLastTime(oldIaaLastTime)
            }
            val oldIaaLtvValue = getString("pref_iaa_ltv_value", null)
            if (oldIaaLtvValue != null) {
                setIaaLtvValue(oldIaaLtvValue)
            }
        }

        // The old TROAS caches lived in the default preferences file, not in the old SDK file.
        PreferenceManager.getDefaultSharedPreferences(context).run {
            val oldTroasCache001 = getFloat("pref_TaichiTroasCache", INVALID_FLOAT)
            if (oldTroasCache001 != INVALID_FLOAT) {
                setTroasCache001(oldTroasCache001)
            }

            val oldTroasCacheFB = getFloat("pref_TaichiTroasFBCache", INVALID_FLOAT)
            if (oldTroasCacheFB != INVALID_FLOAT) {
                setTroasCacheFB(oldTroasCacheFB)
            }
        }
        setPrefMigrated(true)
    }

    /**
     * 初始化SharedPreferences
     * @param context Context 上下文
     */
    fun migratePrefIfShould(context: Context) {
        // The first call per process opens the store and migrates. Later calls, even with a
        // different Context, do nothing.
        if (!PrefManager::sp.isInitialized) {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            migratePreferences(context)
        }
    }

    /**
     * Get the total value of IAA
     */
    fun getIaaValue(): Long = sp.getLong(KEY_IAA_VALUE, 0)

    /**
     * 记录iaa广告收益
     */
    fun setIaaValue(value: Long) = sp.edit().putLong(KEY_IAA_VALUE, value).apply()

    /**
     * Get last update time
     */
    fun getIaaLastTime(): Long = sp.getLong(KEY_IAA_LAST_TIME, -1)

    /**
     * 记录iaa广告收益更新的时间点
     */
    fun setIaaLastTime(value: Long) = sp.edit().putLong(KEY_IAA_LAST_TIME, value).apply()

    /**
     * Get IAA LTV value
     */
    fun getIaaLtvValue(): String? = sp.getString(KEY_IAA_LTV_VALUE, null)

    /**
     * 记录广告收益LTV
     */
    fun setIaaLtvValue(ltv: String?) {
        // Passing null removes the key, so getIaaLtvValue returns null again and toIaaValueLtv
        // yields a new IaaValueLtv with every tier unfired.
        if (ltv == null) sp.edit().remove(KEY_IAA_LTV_VALUE).apply()
        else sp.edit().putString(KEY_IAA_LTV_VALUE, ltv).apply()
    }

    /** TROAS上传0.01: troas_cache_001 */
    private const val KEY_TROAS_CACHE_001 = "troas_cache_001"

    /**
     * Get Troas cache 001
     */
    fun getTroasCache001(): Float = sp.getFloat(KEY_TROAS_CACHE_001, 0f)

    /**
     * Update Troas cache 001 current
     */
    fun setTroasCache001(value: Float) = sp.edit().putFloat(KEY_TROAS_CACHE_001, value).apply()

    /** TROAS上传FB: troas_cache_fb */
    private const val KEY_TROAS_CACHE_FB = "troas_cache_fb"

    /**
     * Get Troas cache FB
     */
    fun getTroasCacheFB(): Float = sp.getFloat(KEY_TROAS_CACHE_FB, 0f)

    /**
     * Update Troas cache FB current
     */
    fun setTroasCacheFB(value: Float) = sp.edit().putFloat(KEY_TROAS_CACHE_FB, value).apply()

    /** TAICHI_AD_REVENUE_M: troas_cache_m */
    private const val KEY_TROAS_CACHE_M = "troas_cache_m"

    /**
     * Get Troas cache m
     */
    fun getTroasCacheM(): Float = sp.getFloat(KEY_TROAS_CACHE_M, 0f)

    /**
     * Update Troas cache m current
     */
    fun setTroasCacheM(value: Float) = sp.edit().putFloat(KEY_TROAS_CACHE_M, value).apply()


    /** AD_REVENUE_N: troas_cache_n */
    private const val KEY_TROAS_CACHE_N = "troas_cache_n"

    /**
     * Get Troas cache n
     */
    fun getTroasCacheN(): Float = sp.getFloat(KEY_TROAS_CACHE_N, 0f)

    /**
     * Update Troas cache n current
     */
    fun setTroasCacheN(value: Float) = sp.edit().putFloat(KEY_TROAS_CACHE_N, value).apply()


}
