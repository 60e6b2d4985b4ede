/*
 * Runs the consent check with a 20-second limit and turns expiry into a TimeoutError failure.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.asFailure
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.PrivacyPreferences
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun consentCheckWithTimeoutCoroutine(
    service: ConsentRequestFactory,
    parameters: ConsentUpdateRequestParameters,
    privacyPreferences: PrivacyPreferences,
): Result<ConsentInformation> {
    val timeoutMillis = 20000L
    // withTimeoutOrNull cancels the request and returns null after 20000 ms, and the elvis then
    // supplies the failure, so a timeout reaches callers as a Result rather than an exception.
    return withTimeoutOrNull(timeoutMillis) {
        consentCheckRequestCoroutine(service, parameters, privacyPreferences)
    } ?: ConsentManagerError.TimeoutError("[FileLoader] - request timeout: $timeoutMillis").asFailure()
}
