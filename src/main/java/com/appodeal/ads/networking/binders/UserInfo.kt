/*
 * Carries the user's identifier, locale, consent and token JSON, user agent, timezone and local
 * time as one RequestData value.
 */
package com.appodeal.ads.networking.binders

import org.json.JSONObject

internal data class UserInfo(
    val userId: String?,
    val userLocale: String,
    val userIabConsentData: JSONObject?,
    val userToken: JSONObject?,
    val userAgent: String?,
    val userTimezone: String,
    val userLocalTime: Long,
) : RequestData {
    /**
     * Tags the string User and prints both JSON fields as their text, or null when absent.
     */
    override fun toString(): String =
        "User(userId=$userId, userLocale=$userLocale, userIabConsentData=$userIabConsentData, userToken=$userToken" +
            ", userAgent=$userAgent, userTimezone=$userTimezone, userLocalTime=$userLocalTime)"
}
