/*
 * Checks how the air-discount config scales revenue for each platform. Entries are split on ';',
 * each key is separated from its JSON by a quote, BI lists platform numbers and Perc lists
 * factors. The lookup goes from the Adjust campaign, to the network, to OxAll. Malformed entries
 * are dropped.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.config.OxRemoteConfigHelper
import com.adsdk.android.ads.events.OxAdjustEventTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountTest {
    @Test
    fun campaignThenNetworkThenOxAllDiscountEachPlatform() {
        // The campaign and network set here choose the first two entries of the config.
        OxAdjustEventTracker.getInstance().setAttribution("camp", "net")
        OxRemoteConfigHelper.put(
            OxRevenueDiscountManager.CONFIG_AD_AIR_DISCOUNT,
            "camp'{\"BI\":[1,4],\"Perc\":[1,0.5]};net'{\"BI\":[1,3],\"Perc\":[0.7,0.6]};OxAll'{\"BI\":[2,6],\"Perc\":[0.4]}"
        )
        // Traced from the results: 1 is Firebase, 2 is Adjust, 3 is TA, 4 is Facebook and 6 is
        // ARO.
        startHost().logMaxImpressionRevenue(app, revenueBundle(0.01))

        // Each expected value multiplies by a float factor (such as 0.7f) and is compared with
        // zero tolerance. So the factor must be applied as the float widened to double, not as the
        // decimal 0.7.
        val firebase = events(FIREBASE, EVENT_AD_IMPRESSION_REVENUE).single()
        // The campaign's 1 falls through to the network.
        assertEquals(0.01 * 0.7f, firebase.getValue("revenue").toDouble(), 0.0)
        // One Perc serves every platform in BI; ARO takes the undiscounted revenue.
        assertEquals(0.01 * 0.4f, firebase.getValue("aro_revenue").toDouble(), 0.0)
        assertEquals(0.01, firebase.getValue("value").toDouble(), 0.0)
        // Platform 4 is found in the campaign entry, with 0.5.
        assertEquals(0.01 * 0.5f, revenue(FACEBOOK, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        // Platform 3 is not in the campaign entry, so the network's 0.6 applies.
        assertEquals(0.01 * 0.6f, revenue(TA, EVENT_AD_IMPRESSION_REVENUE), 0.0)
        // Platform 2 appears only under OxAll.
        assertEquals(0.01 * 0.4f, revenue(ADJUST, EVENT_AD_IMPRESSION_REVENUE), 0.0)

        // Entries whose Perc and BI sizes differ, or that do not split in two, are skipped.
        OxRemoteConfigHelper.put(
            OxRevenueDiscountManager.CONFIG_AD_AIR_DISCOUNT,
            "camp'{\"BI\":[1,4],\"Perc\":[0.1,0.2,0.3]};net'{\"BI\":[1],\"Perc\":[0.2]}'x;OxAll'{\"BI\":[1],\"Perc\":[0.9]}"
        )
        // initialize is called after the put so that getPercentage reflects the new string.
        OxRevenueDiscountManager.getInstance().initialize()
        // Entry camp has three Perc for two BI, and entry net splits into three parts on its
        // quotes. Both are dropped, which leaves OxAll's 0.9 for Firebase.
        assertEquals(0.9f, OxRevenueDiscountManager.getInstance().getPercentage(DataPlatform.Firebase))
    }
}
