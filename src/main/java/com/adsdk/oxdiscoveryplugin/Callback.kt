/*
 * Declares hooks an implementer supplies for event and revenue tracking, daily level changes, and
 * keyed double lookups with a fallback.
 */
package com.adsdk.oxdiscoveryplugin

import android.os.Bundle

interface Callback {
    fun onBeforeTrackingEvent(eventName: String)
    fun onEventTracked(eventName: String, params: Bundle, eventValue: Int)
    fun onEventTrackedRevenue(mediation: String, params: Bundle)
    fun onDailyLevelChanged(level: Int)
    fun getRcDouble(key: String, fallback: Double): Double
}
