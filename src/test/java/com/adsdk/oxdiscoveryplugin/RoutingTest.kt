/*
 * Calls OxDiscoveryPlugin.trackEvent directly and checks which trackers each event name reaches.
 * Each platform gets a revenue scaled by its own factor, while the caller's Bundle and Discovery
 * keep the undiscounted value. Impression revenue goes to all trackers; TOP10 skips TA and Adjust;
 * TOTAL_ADS_REVENUE_M goes only to Firebase and Discovery.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.config.OxRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    /**
     * Logged messages have the form "name {params}", so the text before " {" is the event name.
     */
    private fun names(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg.substringBefore(" {") }

    @Test
    fun eachPlatformWhoseListHoldsTheNameGetsItsOwnCopy() {
        // The factors are 0.8 for Firebase (1), 0.7 for Adjust (2), 0.6 for TA (3) and 0.5 for
        // Facebook (4).
        OxRemoteConfigHelper.put(OxRevenueDiscountManager.CONFIG_AD_AIR_DISCOUNT, "OxAll'{\"BI\":[1,2,3,4],\"Perc\":[0.8,0.7,0.6,0.5]}")
        val bundle = revenueBundle(1.0)
        OxDiscoveryPlugin.trackEvent(app, EVENT_AD_IMPRESSION_REVENUE, bundle)
        // One impression event gives exactly one checkPropAdId call.
        assertEquals(listOf("checkPropAdId"), ShadowLog.getLogsForTag("KeywordsAndUserPropertiesManager").map { it.msg })
        assertEquals(0.8f.toDouble(), revenue(FIREBASE, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        assertEquals(0.7f.toDouble(), revenue(ADJUST, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        assertEquals(0.6f.toDouble(), revenue(TA, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        assertEquals(0.5f.toDouble(), revenue(FACEBOOK, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        assertEquals(1.0, revenue(DISCOVERY, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        // Each platform was sent a scaled copy, so the caller's Bundle still holds 1.0 and gains
        // no aro_revenue.
        assertEquals(1.0, bundle.getDouble("revenue"), 0.0)
        assertFalse(bundle.containsKey("aro_revenue"))

        OxDiscoveryPlugin.trackEvent(app, EVENT_TOP10, revenueBundle(1.0))
        OxDiscoveryPlugin.trackEvent(app, EVENT_TOTAL_ADS_REVENUE_M, revenueBundle(1.0))
        // TA and Adjust log only the impression, not TOP10 or TOTAL_ADS_REVENUE_M.
        assertEquals(listOf(EVENT_AD_IMPRESSION_REVENUE), names(TA))
        assertEquals(listOf(EVENT_AD_IMPRESSION_REVENUE), names(ADJUST))
        assertEquals(listOf(EVENT_AD_IMPRESSION_REVENUE, EVENT_TOP10), names(FACEBOOK))
        assertEquals(listOf(EVENT_AD_IMPRESSION_REVENUE, EVENT_TOP10, EVENT_TOTAL_ADS_REVENUE_M), names(FIREBASE))
        // Discovery gets the same event names as Firebase, in the same order.
        assertEquals(names(FIREBASE), names(DISCOVERY))
    }
}
