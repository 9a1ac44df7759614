// Stand-in for the host ad SDK's plug-in interface (the host is not served): the two revenue calls that the host hands on.
package com.adsdk.android.ads.plugin;

import android.content.Context;
import android.os.Bundle;

public interface DiscoveryService {
    void logMaxImpressionRevenue(Context context, Bundle bundle);

    void logAdmobImpressionRevenue(Context context, Bundle bundle);
}
