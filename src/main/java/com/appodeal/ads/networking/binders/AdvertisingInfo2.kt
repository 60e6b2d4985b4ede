/*
 * Holds the advertising identifier, its tracking value and whether that identifier was generated,
 * as one RequestData value.
 */
package com.appodeal.ads.networking.binders

internal data class AdvertisingInfo2(
    val ifa: String,
    val advertisingTracking: String,
    val advertisingIdGenerated: Boolean,
) : RequestData {
    override fun toString(): String =
        "Advertising(ifa=$ifa, advertisingTracking=$advertisingTracking, advertisingIdGenerated=$advertisingIdGenerated)"
}
