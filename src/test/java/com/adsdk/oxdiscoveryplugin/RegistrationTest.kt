/*
 * Starts the host through its manifest provider and checks that the registered service passes
 * impression Bundles to every tracker, and ignores a null Bundle.
 */
package com.adsdk.oxdiscoveryplugin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Test
    fun manifestProviderRegistersServiceThatHandsBundlesToTrackers() {
        val service = startHost()
        // startHost returns whatever the provider's onCreate registered.
        assertTrue(service is OxDiscoveryServiceImpl)

        service.logMaxImpressionRevenue(app, null)
        service.logAdmobImpressionRevenue(app, null)
        // A null Bundle, on either path, sends nothing to any tracker.
        assertTrue(TRACKERS.all { events(it, EVENT_AD_IMPRESSION_REVENUE).isEmpty() })

        service.logMaxImpressionRevenue(app, revenueBundle(0.002))
        for (tracker in TRACKERS) {
            // With no discount config, every tracker gets the full 0.002.
            assertEquals(0.002, revenue(tracker, EVENT_AD_IMPRESSION_REVENUE), 1e-12)
        }
    }
}
