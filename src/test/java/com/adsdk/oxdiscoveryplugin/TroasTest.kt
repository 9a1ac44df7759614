/*
 * Checks the running revenue totals. 001, M, N and FB each add every impression and send their
 * whole sum once it reaches their threshold, then start again from zero. A threshold of 0 turns a
 * total off, and a total that is off keeps no cache. FB's sum is halved for Facebook only.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.config.OxRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TroasTest {
    private fun count(name: String) = events(DISCOVERY, name).size

    @Test
    fun totalsSendTheirWholeSumAtTheirThresholdsAndRestart() {
        // Only platform 4, Facebook, is discounted, at 0.5.
        OxRemoteConfigHelper.put(OxRevenueDiscountManager.CONFIG_AD_AIR_DISCOUNT, "OxAll'{\"BI\":[4],\"Perc\":[0.5]}")
        OxRemoteConfigHelper.put(CONFIG_ADS_REVENUE_THRESHOLD_M, "0.01")
        val service = startHost()

        service.logMaxImpressionRevenue(app, revenueBundle(0.004))
        service.logMaxImpressionRevenue(app, revenueBundle(0.004))
        // 0.004 plus 0.004 is 0.008, still below 001's threshold.
        assertEquals(0, count(EVENT_TOTAL_ADS_REVENUE_001))
        service.logMaxImpressionRevenue(app, revenueBundle(0.003))
        // 0.008 plus 0.003 is 0.011, and it is sent whole, without discount, to Firebase.
        assertEquals(0.011, revenue(FIREBASE, EVENT_TOTAL_ADS_REVENUE_001), 1e-6)
        assertEquals(0.011, revenue(FIREBASE, EVENT_TOTAL_ADS_REVENUE_M), 1e-6)
        // N and FB have no threshold set, so they send nothing.
        assertEquals(0, count(EVENT_TOTAL_ADS_REVENUE_FB) + count(EVENT_TOTAL_ADS_REVENUE_N))

        // FB and N off at 0 kept no cache; M now off, N and FB on.
        OxRemoteConfigHelper.put(CONFIG_ADS_REVENUE_THRESHOLD_M, "0")
        OxRemoteConfigHelper.put(CONFIG_ADS_REVENUE_THRESHOLD_N, "0.005")
        OxRemoteConfigHelper.put(CONFIG_ADSDK_FB_THRESHOLD, "0.005")
        service.logMaxImpressionRevenue(app, revenueBundle(0.006))
        // After firing, 001 restarted at zero, and 0.006 is below its threshold; M is now off.
        assertEquals(1, count(EVENT_TOTAL_ADS_REVENUE_001))
        assertEquals(1, count(EVENT_TOTAL_ADS_REVENUE_M))
        assertEquals(0.006, revenue(FIREBASE, EVENT_TOTAL_ADS_REVENUE_N), 1e-6)
        // The FB sum is 0.006 alone, not 0.017, because FB kept no cache while it was off.
        // Facebook gets it halved to 0.003.
        assertEquals(0.003, revenue(FACEBOOK, EVENT_TOTAL_ADS_REVENUE_FB), 1e-6)
        // Discovery gets the FB sum undiscounted.
        assertEquals(0.006, revenue(DISCOVERY, EVENT_TOTAL_ADS_REVENUE_FB), 1e-6)

        // M and N add through decimal strings, not the float's binary value.
        assertEquals(0.3f, OxAdValueUtils.floatAndDouble(0.1f, 0.2))
    }
}
