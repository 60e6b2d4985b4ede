package app.assets

import app.storage.DebugFlags
import com.revenuecat.purchases.PurchasesError
import timber.log.Timber

/** Callbacks of the purchase set-up (ads/PurchaseSetup.kt). */
object PurchaseListeners {

    /** A failed customer-info fetch leaves the premium state as it is and is only logged. */
    @JvmField
    val onError: (PurchasesError) -> Unit = { error ->
        if (DebugFlags.enabled && Timber.treeCount > 0) Timber.e("Customer info error: ${error.message}")
    }
}
