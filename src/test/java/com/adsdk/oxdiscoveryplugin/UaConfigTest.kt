/*
 * Reads the UA revenue events from a JSON array in remote config. Parsing stops at the first
 * element without a name, so later elements are lost too. Each model's toString is logged under
 * "OxAdSdk AdRevenue" only while debug is on, and each time initialize runs.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.OxAdSdkManager
import com.adsdk.android.ads.config.OxRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UaConfigTest {
    private fun logged() = ShadowLog.getLogsForTag("OxAdSdk AdRevenue").map { it.msg }

    @Test
    fun adRevenuesParseUntilABadElementAndAreLoggedInDebug() {
        // The third element has no "name", so both "c" and the valid "d" after it are dropped.
        OxRemoteConfigHelper.put(
            OxRevenueEventManager.CONFIG_AD_AIR_CONFIG,
            "[{\"name\":\"a\",\"token\":\"t1\",\"value\":0.5},{\"name\":\"b\",\"token\":null,\"value\":1}," +
                "{\"token\":\"t3\",\"value\":2},{\"name\":\"d\",\"token\":\"t4\",\"value\":3}]"
        )
        // No initialize call comes before the read; the test expects the models to be ready from
        // getInstance.
        val manager = OxRevenueEventManager.getInstance()
        val models = manager.adRevenues
        // A JSON null token gives a null token, and the integer 1 reads as 1.0.
        assertEquals(listOf(Triple("a", "t1", 0.5), Triple("b", null, 1.0)), models.map { Triple(it.name, it.token, it.value) })
        // Nothing is logged while debug is off.
        assertEquals(emptyList<String>(), logged())

        OxAdSdkManager.getInstance().setDebugEnabled(true)
        // initialize parses again; with debug on, it logs one line per model, in order.
        manager.initialize()
        assertEquals(manager.adRevenues.map { it.toString() }, logged())
    }
}
