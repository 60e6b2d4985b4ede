/*
 * Loads a consent form through zza on the main dispatcher and shows it later from a coroutine
 * scope on that dispatcher. prepare is the only place here that assigns the lateinit form, so
 * reading form before a successful prepare throws UninitializedPropertyAccessException.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import com.google.android.gms.internal.consent_sdk.zza
import consentform.LoadedConsentForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lj.d0_2
import kotlin.coroutines.resume

internal class UmpConsentForm : ConsentForm {

    private val context = Dispatchers.Main.immediate
    private val scope = CoroutineScope(context)
    lateinit var form: LoadedConsentForm

    suspend fun prepare(context: Context): Result<Unit> {
        d0_2.g("[UMP] UmpConsentForm - prepare", null)
        // Dispatchers.Main.immediate runs the block at once when the caller is already on the main
        // thread, and otherwise posts it there.
        return withContext(this@UmpConsentForm.context) {
            // Both callbacks resume with a Result instead of throwing, so a load error comes back
            // as a Result.failure that holds only the error message.
            suspendCancellableCoroutine { continuation ->
                zza.zza(context).zzc().zzb(
                    { loadedForm ->
                        form = loadedForm
                        continuation.resume(Result.success(Unit))
                    },
                    { error -> continuation.resume(Result.failure(Exception(error.message))) }
                )
            }
        }
    }

    override fun show(
        activity: Activity,
        listener: OnConsentFormDismissedListener?,
    ) {
        // show returns immediately, and the display runs in a coroutine on the main dispatcher
        // with the listener passed on unchanged, which may be null.
        scope.launch {
            showConsentForm(
                consentForm = this@UmpConsentForm,
                activity = activity,
                listener = listener
            )
        }
    }
}
