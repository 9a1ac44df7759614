// Stand-in for the host ad SDK's plug-in registry: holds the DiscoveryService that a plug-in registers.
package com.adsdk.android.ads.plugin;

public final class PluginRegistry {
    private static volatile DiscoveryService discoveryService;

    private PluginRegistry() {
    }

    public static void registerDiscoveryService(DiscoveryService service) {
        discoveryService = service;
    }

    public static DiscoveryService getDiscoveryService() {
        return discoveryService;
    }
}
