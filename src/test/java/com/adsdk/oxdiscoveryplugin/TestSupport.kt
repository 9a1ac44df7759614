package com.adsdk.oxdiscoveryplugin

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Bundle
import com.adsdk.android.ads.plugin.DiscoveryService
import com.adsdk.android.ads.plugin.PluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Each tag is the tracker's simple class name, which is the tag LoggingTracker logs under.
 */
const val FIREBASE = "OxFirebaseEventTracker"
const val FACEBOOK = "OxFBEventTracker"
const val TA = "OxTAEventTracker"
const val ADJUST = "OxAdjustEventTracker"
const val DISCOVERY = "OxDiscoveryEventTracker"
val TRACKERS = listOf(FIREBASE, FACEBOOK, TA, ADJUST, DISCOVERY)

/**
 * This is a getter, not a stored value, so each access returns the application of the test now
 * running.
 */
val app get() = RuntimeEnvironment.getApplication()

/** Creates the manifest's providers as Android does at app start; returns the service the host then holds. */
fun startHost(): DiscoveryService {
    // getPackageInfo may give null providers when the manifest declares none, which is why orEmpty
    // follows.
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
    for (info in providers.orEmpty()) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
    }
    return PluginRegistry.getDiscoveryService()
}

/**
 * MAX revenue goes as dollars in a double; AdMob revenue goes as micros in a long (see the admob
 * tests).
 */
fun revenueBundle(dollars: Double) = Bundle().apply { putDouble("revenue", dollars) }

/** The params of each [name] event that the stand-in tracker under [tag] logged, in order. */
fun events(tag: String, name: String): List<Map<String, String>> =
    ShadowLog.getLogsForTag(tag).map { it.msg }.filter { it.startsWith("$name {") }.map { msg ->
        msg.substringAfter('{').removeSuffix("}").split(", ").filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
    }

/** The revenue of the one [name] event that the tracker under [tag] logged. */
fun revenue(tag: String, name: String) = events(tag, name).single().getValue("revenue").toDouble()

/**
 * These are the setDailyLevel messages, in call order.
 */
fun dailyLevels() = ShadowLog.getLogsForTag("KeywordsAndUserPropertiesManager").map { it.msg }.filter { it.startsWith("setDailyLevel") }

/** Checks the Ad_Impression_Revenue that each tracker got from the [index]th impression. */
fun assertImpression(index: Int, dollars: Double, mediation: String, platform: String) {
    for (tracker in TRACKERS) {
        val params = events(tracker, EVENT_AD_IMPRESSION_REVENUE)[index]
        assertEquals(dollars, params.getValue("value").toDouble(), 1e-12)
        assertEquals(dollars, params.getValue("revenue").toDouble(), 1e-12)
        val fixed = listOf("currency", "mediation", "ad_platform", "event_type").map { params[it] }
        assertEquals(listOf("USD", mediation, platform, "2"), fixed)
    }
}

/**
 * The message is looked for under the "OxAdSdk" tag, as a substring of the logged text.
 */
fun assertContextNullLogged() =
    assertTrue(ShadowLog.getLogsForTag("OxAdSdk").any { it.msg.contains("context is null") })
