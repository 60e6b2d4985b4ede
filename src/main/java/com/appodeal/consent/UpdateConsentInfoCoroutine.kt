/*
 * Requests fresh consent information and reports to the callback. On success the result is stored
 * in ConsentManager, and on failure the error is converted to a ConsentManagerError.
 */
package com.appodeal.consent

internal suspend fun updateConsentInfoCoroutine(
    parameters: ConsentUpdateRequestParameters,
    callback: ConsentInfoUpdateCallback,
) {
    val result = ConsentManager.loadConsentInfo.createRequest(
        parameters = parameters,
        privacyPreferences = ConsentManager.privacyPreferences
    )

    result.onFailure { error ->
        error.printStackTrace()
        val message = error.message
        val throwable = if (error is ConsentManagerError) {
            error
        } else {
            ConsentManagerError.InternalError(message, error)
        }
        callback.onFailed(throwable)
    }

    result.onSuccess { consentInformation ->
        ConsentManager.consentInformation = consentInformation
        callback.onUpdated()
    }
}
