/*
 * Revokes consent according to the kind of ConsentInformation passed in, and runCatching turns any
 * thrown exception into a failed Result. A ConsentInfoFailure calls zzb().reset() on the object
 * that zza.zza returns for the context. A ConsentInfoResponse prepares the PrivacyPreferences with
 * the application context, clears them, then clears each registered cache entry on Dispatchers.IO.
 * Any other type does nothing.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInfoFailure
import com.appodeal.consent.ConsentInfoResponse
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.cache.CacheRegistry
import com.appodeal.consent.cache.PrivacyPreferences
import com.google.android.gms.internal.consent_sdk.zza
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConsentRevoker {

    suspend fun revokeConsent(
        context: Context,
        information: ConsentInformation,
        cacheManager: PrivacyPreferences,
    ): Result<Unit> = runCatching {
        when (information) {
            is ConsentInfoFailure -> {
                val consentInfo = zza.zza(context)
                consentInfo.zzb().reset()
            }
            is ConsentInfoResponse -> {
                withContext(Dispatchers.IO) {
                    cacheManager.prepare(context.applicationContext)
                    withContext(Dispatchers.IO) { cacheManager.clearAll() }
                    // The registry value is read once when the loop starts, and entries are
                    // cleared one after another, so an exception stops the remaining clears and
                    // becomes the Result failure.
                    for (entry in CacheRegistry.caches.value) {
                        withContext(Dispatchers.IO) { entry.clearEntry(cacheManager) }
                    }
                }
            }
            else -> Unit
        }
    }
}
