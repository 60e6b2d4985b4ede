package com.appodeal.ads.adapters.applovin_max.mediation

import com.amazon.device.ads.DTBAdRequest

/**
 * Detects whether the Amazon APS classes are reachable at runtime.
 */
internal val AmazonSdkCheck: () -> Boolean = {
    try {
        DTBAdRequest.a // touches a static field of the SDK to probe its presence
        // Reaching here means the SDK class loaded and the field resolved.
        true
    } catch (e: Exception) {
        false
    }
}
