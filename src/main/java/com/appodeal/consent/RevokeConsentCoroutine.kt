/*
 * Revokes consent through ConsentManager and then clears its stored consent information, so later
 * calls see none.
 */
package com.appodeal.consent

import android.content.Context

internal suspend fun revokeConsentCoroutine(context: Context) {
    ConsentManager.revokeConsent.revokeConsent(
        context = context,
        consentInformation = ConsentManager.consentInformation,
        privacyPreferences = ConsentManager.privacyPreferences
    )

    ConsentManager.consentInformation = null
}
