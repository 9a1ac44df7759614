/*
 * Sends MAX impression revenue two ways: as the host's Bundle through the service, and as typed
 * arguments to OxDiscoveryPlugin. Every tracker should receive the dollars unchanged, while the
 * day's stored total grows in micro-dollars. A null context is logged and sends nothing.
 */
package com.adsdk.oxdiscoveryplugin

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaxImpressionRevenueTest {
    @Test
    fun bundleAndTypedCallsSendTheRevenueAndAddMicroDollarsToTheDay() {
        startHost().logMaxImpressionRevenue(app, revenueBundle(0.002))
        assertImpression(0, 0.002, "Max", "MAX")
        // 0.002 dollars is stored as 2000 micro-dollars.
        assertEquals(2000L, PrefManager.getIaaValue())

        OxDiscoveryPlugin.logMaxImpressionRevenue(null, "home", 0.003, "US", "unit", "net", "np", "cr", null, "BANNER", 1)
        assertContextNullLogged()
        assertEquals(1, events(DISCOVERY, EVENT_AD_IMPRESSION_REVENUE).size)

        OxDiscoveryPlugin.logMaxImpressionRevenue(app, "home", 0.003, "US", "unit", "net", "np", "cr", null, "BANNER", 1)
        assertImpression(1, 0.003, "Max", "MAX")
        val typed = events(DISCOVERY, EVENT_AD_IMPRESSION_REVENUE)[1]
        // Typed arguments come back as params in string form; the int 1 reads as "1".
        assertEquals(listOf("home", "US", "unit", "1"), listOf("placement", "country", "adUnitIdentifier", "core_level").map { typed[it] })
        // 2000 plus 3000; the null-context call added nothing.
        assertEquals(5000L, PrefManager.getIaaValue())
    }
}
