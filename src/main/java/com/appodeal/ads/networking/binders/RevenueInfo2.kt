/*
 * Describes one ad revenue event: the ad unit and network, the placement, the amount with currency
 * and precision, the demand source and extra JSON data.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONObject

internal data class RevenueInfo2(
    val unitName: String?,
    val networkName: String?,
    val placementId: Int,
    val placementName: String,
    val revenue: Double?,
    val currency: String?,
    val precision: String?,
    val demandSource: String?,
    val ext: JSONObject?,
) : RequestData {
    /**
     * Tags the string Revenue; a missing revenue prints as null rather than zero.
     */
    override fun toString(): String =
        "Revenue(unitName=$unitName, networkName=$networkName, placementId=$placementId, placementName=$placementName" +
            ", revenue=$revenue, currency=$currency, precision=$precision, demandSource=$demandSource, ext=$ext)"
}
