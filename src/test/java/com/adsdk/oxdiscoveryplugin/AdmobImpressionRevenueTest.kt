/*
 * Sends AdMob impression revenue two ways: as the host's Bundle through the registered service,
 * and as typed arguments to OxDiscoveryPlugin. Every tracker should receive the micros as dollars,
 * and both paths add to one stored day total kept in micros. A null context is logged and sends
 * nothing.
 */
package com.adsdk.oxdiscoveryplugin

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobImpressionRevenueTest {
    @Test
    fun bundleAndTypedCallsSendTheMicrosAsDollarsAndAddThemToTheDay() {
        startHost().logAdmobImpressionRevenue(app, Bundle().apply { putLong("revenue", 2500) })
        // 2500 micros divided by 1,000,000 gives 0.0025 dollars on every tracker.
        assertImpression(0, 0.0025, "Admob", "AdMob")
        assertEquals(2500L, PrefManager.getIaaValue())

        OxDiscoveryPlugin.logAdmobImpressionRevenue(null, "home", "unit", "BANNER", "net", 1500, 3, 2)
        assertContextNullLogged()
        // Still one event, because the null-context call sent nothing.
        assertEquals(1, events(DISCOVERY, EVENT_AD_IMPRESSION_REVENUE).size)

        OxDiscoveryPlugin.logAdmobImpressionRevenue(app, "home", "unit", "BANNER", "net", 1500, 3, 2)
        assertImpression(1, 0.0015, "Admob", "AdMob")
        val typed = events(DISCOVERY, EVENT_AD_IMPRESSION_REVENUE)[1]
        assertEquals(listOf("home", "3", "net", "2"), listOf("placement", "precisionType", "networkName", "core_level").map { typed[it] })
        // 2500 from the Bundle call plus 1500 from the typed call; the null-context call added
        // nothing.
        assertEquals(4000L, PrefManager.getIaaValue())
    }
}
