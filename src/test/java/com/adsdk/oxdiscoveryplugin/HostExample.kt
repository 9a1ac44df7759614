/*
 * Runs the plug-in from two files named by system properties, in a fixed order. First all config
 * is put and the attribution is set. Then the provider is started. Then each impression line is
 * replayed. Finally the trackers' logs are printed. Without -Dconfig or -Dimpressions, the File
 * constructor gets null and the run fails at once.
 */
package com.adsdk.oxdiscoveryplugin

import android.os.Bundle
import com.adsdk.android.ads.config.OxRemoteConfigHelper
import com.adsdk.android.ads.events.OxAdjustEventTracker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Properties

/**
 * The host's part, run by the README's start command and left out of the test run: remote config and
 * the Adjust attribution (adjust.campaign, adjust.network) come from the properties file named by
 * -Dconfig, Android creates the manifest's provider, and each line of the file named by -Dimpressions
 * (max <dollars> or admob <micros>) goes to the registered service as the host's Bundle. Every event
 * that the trackers receive is printed.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val config = Properties().apply { File(System.getProperty("config")).reader().use { load(it) } }
        // Keys under "adjust." hold the attribution, not remote config, so they are not put into
        // the config.
        for (key in config.stringPropertyNames().filterNot { it.startsWith("adjust.") }) {
            OxRemoteConfigHelper.put(key, config.getProperty(key))
        }
        // A missing key gives "", the same empty attribution the tracker holds before anything is
        // set.
        OxAdjustEventTracker.getInstance()
            .setAttribution(config.getProperty("adjust.campaign", ""), config.getProperty("adjust.network", ""))

        // Config is in place before startHost. DiscountTest shows that a changed discount config
        // is only picked up again through initialize.
        val service = startHost()
        for (line in File(System.getProperty("impressions")).readLines().filter { it.isNotBlank() }) {
            // A line needs at least two words: a single word makes the destructuring throw, and
            // any words after the second are ignored.
            val (kind, amount) = line.trim().split(Regex("\\s+"))
            // max takes dollars as a double, and admob takes whole micros as a long; "0.5" after
            // admob throws NumberFormatException.
            when (kind) {
                "max" -> service.logMaxImpressionRevenue(app, revenueBundle(amount.toDouble()))
                "admob" -> service.logAdmobImpressionRevenue(app, Bundle().apply { putLong("revenue", amount.toLong()) })
                else -> throw IllegalArgumentException("not an impression: $line")
            }
        }
        // Only tracker tags are printed. Each message has the form "name {key=value, ...}".
        ShadowLog.getLogs().filter { it.tag in TRACKERS }.forEach { println("${it.tag}: ${it.msg}") }
    }
}
