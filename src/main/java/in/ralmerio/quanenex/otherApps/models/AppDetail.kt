package `in`.ralmerio.quanenex.otherApps.models

import json.JsonField

/**
 * Deserialized from JSON with the short keys given in each JsonField annotation.
 */
data class AppDetail(
    @JsonField("n")
    val title: String?,
    @JsonField("i")
    val imageUrl: String?,
    @JsonField("id")
    val bundleId: String?,
    @JsonField("url")
    private val actionUrl: String?,
    @JsonField("cct")
    val isUseCCT: Boolean
) {
    /**
     * Without an explicit url, opens the Play Store listing for bundleId.
     */
    fun resolveActionUrl(): String {
        return if (actionUrl.isNullOrEmpty().not()) actionUrl!! else "https://play.google.com/store/apps/details?id=" + bundleId
    }
}
