/*
 * Feeds MAX impressions into one day and checks the Top tiers, listed here from lowest to highest.
 * Each tier fires once per day, only when the day's total strictly passes it, and reports that
 * total. Every tier fired also sets a daily level. A day that has gone by restarts both the total
 * and the tiers.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.config.OxRemoteConfigHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyLtvTest {
    private val tiers = listOf(EVENT_TOP60, EVENT_TOP50, EVENT_TOP40, EVENT_TOP30, EVENT_TOP20, EVENT_TOP10)

    private fun fired() = tiers.map { events(DISCOVERY, it).size }

    @Test
    fun tiersFireOnceADayWhenTheDayStrictlyExceedsThem() {
        // TOP10's threshold is set to 0, and the test expects TOP10 never to fire, even at a total
        // of 1.25001.
        OxRemoteConfigHelper.put(CONFIG_TOP10, "0")
        val service = startHost()

        // A total of exactly 0.05 fires nothing; TOP60 needs more than that.
        service.logMaxImpressionRevenue(app, revenueBundle(0.05))
        assertEquals(listOf(0, 0, 0, 0, 0, 0), fired())
        service.logMaxImpressionRevenue(app, revenueBundle(0.00001))
        assertEquals(listOf(1, 0, 0, 0, 0, 0), fired())
        // The value sent is the day's total, 0.05 + 0.00001, not the tier's threshold.
        assertEquals(0.05001, events(DISCOVERY, EVENT_TOP60).single().getValue("value").toDouble(), 1e-12)

        service.logMaxImpressionRevenue(app, revenueBundle(0.2))
        // At a total of 0.25001, three tiers pass in one call and each fires once.
        assertEquals(listOf(1, 1, 1, 1, 0, 0), fired())
        service.logMaxImpressionRevenue(app, revenueBundle(1.0))
        assertEquals(listOf(1, 1, 1, 1, 1, 0), fired())
        // There is one setDailyLevel per tier fired: level 1 for TOP60, TOP50 and TOP40, and level
        // 2 for TOP30 and TOP20.
        assertEquals(listOf(1, 1, 1, 2, 2).map { "setDailyLevel $it" }, dailyLevels())

        // The first impression of a new day restarts the total and the tiers.
        PrefManager.setIaaLastTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
        // The total restarts at 0.06 dollars, which is 60000 micros, and that passes TOP60 again.
        service.logMaxImpressionRevenue(app, revenueBundle(0.06))
        assertEquals(60000L, PrefManager.getIaaValue())
        assertEquals(listOf(2, 1, 1, 1, 1, 0), fired())
    }
}
