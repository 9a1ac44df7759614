/*
 * Checks three things that need no impression: which daily levels reach the user-property manager,
 * how a remote config double overrides its default, and how DataPlatform maps numbers.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.config.OxRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCallsTest {
    @Test
    fun dailyLevelRemoteConfigAndPlatformLookups() {
        for (level in 0..3) OxDiscoveryPlugin.onDailyLevelChanged(level)
        // Of levels 0 to 3, only 1 and 2 are expected to be passed on; 0 and 3 leave no call.
        assertEquals(listOf("setDailyLevel 1", "setDailyLevel 2"), dailyLevels())

        OxRemoteConfigHelper.put(CONFIG_TOP10, "0.25")
        // The config string "0.25" wins over the default 0.4.
        assertEquals(0.25, OxDiscoveryPlugin.getRcDouble(CONFIG_TOP10, 0.4), 0.0)

        assertEquals(DataPlatform.ARO, DataPlatform.valueOf(6))
        assertTrue(DataPlatform.contains(4))
        assertFalse(DataPlatform.contains(7))
        // contains accepts a DataPlatform as well as a number, and null gives false. valueOf on a
        // number with no platform throws instead.
        assertFalse(DataPlatform.contains(null as DataPlatform?))
        assertThrows(IllegalArgumentException::class.java) { DataPlatform.valueOf(7) }
    }
}
