/*
 * Registers a new OxDiscoveryServiceImpl with PluginRegistry as the discovery service through the
 * registerPlugins override.
 */
package com.adsdk.oxdiscoveryplugin

import com.adsdk.android.ads.plugin.PluginInitializerProvider
import com.adsdk.android.ads.plugin.PluginRegistry

class OxDiscoveryPluginInitProvider : PluginInitializerProvider() {
    override fun registerPlugins() {
        PluginRegistry.registerDiscoveryService(OxDiscoveryServiceImpl())
    }
}
