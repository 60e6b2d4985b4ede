// Stand-in for RevenueCat Purchases: only what the app calls (not the real SDK).
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

/**
 * No store and no network: the customer has no entitlement and nothing is bought, unless a test
 * has called [setActiveEntitlementsForTesting].
 */
class Purchases private constructor(val configuration: PurchasesConfiguration) {

    /** Nothing to sync: the stand-in knows of no purchases. */
    fun syncPurchases() = Unit

    internal fun customerInfo(): CustomerInfo = CustomerInfo(EntitlementInfos(activeForTesting.associateWith { EntitlementInfo(it, true) }))

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null
        private var activeForTesting: Set<String> = emptySet()

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }

        /** Test-only: from now on the customer holds these entitlements (none: unpaid again). */
        @VisibleForTesting
        @JvmStatic
        fun setActiveEntitlementsForTesting(vararg entitlementIds: String) {
            activeForTesting = entitlementIds.toSet()
        }
    }
}

/** Answers later on the main thread, as the SDK does, with the customer's info; it never fails. */
fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Any?) {
    val info = customerInfo()
    Handler(Looper.getMainLooper()).post { onSuccess(info) }
}
