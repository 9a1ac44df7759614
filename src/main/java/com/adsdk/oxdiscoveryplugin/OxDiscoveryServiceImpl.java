/*
 * Implements the DiscoveryService plugin interface by forwarding MAX and AdMob impression-revenue
 * bundles to the shared OxDiscoveryPlugin instance, and drops calls whose bundle is null.
 */
package com.adsdk.oxdiscoveryplugin;

import android.content.Context;
import android.os.Bundle;

import com.adsdk.android.ads.plugin.DiscoveryService;

public final class OxDiscoveryServiceImpl implements DiscoveryService {

    @Override
    public final void logMaxImpressionRevenue(Context context, Bundle bundle) {
        // Only the bundle is checked; the context is passed on as received.
        if (bundle != null) {
            OxDiscoveryPlugin.INSTANCE.logMaxImpressionRevenue(context, bundle);
        }
    }

    @Override
    public final void logAdmobImpressionRevenue(Context context, Bundle bundle) {
        if (bundle != null) {
            OxDiscoveryPlugin.INSTANCE.logAdmobImpressionRevenue(context, bundle);
        }
    }
}
