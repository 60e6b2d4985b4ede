package `in`.ralmerio.quanenex.otherApps.models

import com.google.gson.annotations.SerializedName

/**
 * Deserialized from JSON with the short keys given in each SerializedName annotation (Gson).
 */
data class AppDetail(
    @SerializedName("n")
    val title: String?,
    @SerializedName("i")
    val imageUrl: String?,
    @SerializedName("id")
    val bundleId: String?,
    @SerializedName("url")
    private val actionUrl: String?,
    @SerializedName("cct")
    val isUseCCT: Boolean
) {
    /**
     * Without an explicit url, opens the Play Store listing for bundleId.
     */
    fun resolveActionUrl(): String {
        return if (actionUrl.isNullOrEmpty().not()) actionUrl!! else "https://play.google.com/store/apps/details?id=" + bundleId
    }
}
