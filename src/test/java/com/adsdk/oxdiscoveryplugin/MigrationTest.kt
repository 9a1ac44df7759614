/*
 * Places values in the old preference stores and checks that the first revenue call copies them
 * into PrefManager exactly once. The copied values are the day total, its last time, the tier
 * flags and the Troas caches; the later calls then build on the copied values.
 */
package com.adsdk.oxdiscoveryplugin

import android.content.Context
import android.preference.PreferenceManager
import com.adsdk.android.ads.config.OxRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    @Test
    fun firstRevenueCallCopiesTheOldValuesOnce() {
        val now = System.currentTimeMillis()
        // The old store is a private preference file; the Troas caches live in the default
        // preferences instead.
        val old = app.getSharedPreferences("MavlADSDK_sp", Context.MODE_PRIVATE)
        // 49000 micros plus the 0.003-dollar impression gives 52000. The time is now, so the
        // copied day has not gone by.
        old.edit().putLong("pref_iaa_value", 49_000).putLong("pref_iaa_last_time", now)
            .putString("pref_iaa_ltv_value", IaaValueLtv().apply { isTop60 = false }.toJson()).commit()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putFloat("pref_TaichiTroasCache", 0.008f).putFloat("pref_TaichiTroasFBCache", -9527f).commit()
        // A threshold of 1 keeps the FB total below it, so the total stays in the cache where it
        // can be read back.
        OxRemoteConfigHelper.put(CONFIG_ADSDK_FB_THRESHOLD, "1")
        val service = startHost()

        service.logMaxImpressionRevenue(app, revenueBundle(0.003))
        assertEquals(52_000L, PrefManager.getIaaValue())
        // The last time is copied as well. Without it, the day would restart and drop the 49000.
        assertEquals(now, PrefManager.getIaaLastTime())
        // Top60 (0.05) had fired in the old store; the old 0.01 cache held 0.008.
        assertEquals(0, events(DISCOVERY, EVENT_TOP60).size)
        assertEquals(0.011, revenue(DISCOVERY, EVENT_TOTAL_ADS_REVENUE_001), 1e-6)
        // The -9527 sentinel means absent and is not copied.
        assertEquals(0.003f, PrefManager.getTroasCacheFB())

        // Changing the old store after the first call must have no effect.
        old.edit().putLong("pref_iaa_value", 1).commit()
        service.logMaxImpressionRevenue(app, revenueBundle(0.001))
        // 52000 plus 1000; the old value 1 was not copied again.
        assertEquals(53_000L, PrefManager.getIaaValue())
    }
}
