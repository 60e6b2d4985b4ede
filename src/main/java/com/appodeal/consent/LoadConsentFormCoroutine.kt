/*
 * Loads the consent form using the state shared through ConsentManager and reports the result to
 * just one of the two listeners. Before the failure listener is called, the error is first
 * converted to a ConsentManagerError.
 */
package com.appodeal.consent

import android.content.Context

internal suspend fun loadConsentFormCoroutine(
    context: Context,
    failureListener: OnConsentFormLoadFailureListener,
    successListener: OnConsentFormLoadSuccessListener,
) {
    val result = ConsentManager.getConsentForm.loadForm(
        context = context,
        consentInformation = ConsentManager.consentInformation,
        privacyPreferences = ConsentManager.privacyPreferences
    )

    result.onFailure { error ->
        error.printStackTrace()
        val message = error.message
        // Errors that are already ConsentManagerError pass through unchanged, and any other error
        // becomes an InternalError that keeps the original as its cause.
        val managerError = if (error is ConsentManagerError) {
            error
        } else {
            ConsentManagerError.InternalError(message, error)
        }
        failureListener.onConsentFormLoadFailure(managerError)
    }
    result.onSuccess(successListener::onConsentFormLoadSuccess)
}
