/*
 * Configures the RevenueCat Purchases client with verbose logging, syncs existing purchases once,
 * then requests customer info for SubscriptionManager. PurchaseListeners.onError receives any
 * failure of that request. Configure runs first because the later sharedInstance calls need a
 * configured client.
 */
package ads

import app.assets.AssetStore
import app.assets.PurchaseListeners
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import `in`.ralmerio.quanenex.Application
import billing.SubscriptionManager

fun PurchaseSetup(application: Application) {
    val store = application.deferredFactory.value as AssetStore

    Purchases.logLevel = LogLevel.VERBOSE
    Purchases.configure(
        PurchasesConfiguration.Builder(
            application.applicationContext,
            "goog_REPLACE_WITH_API_KEY"
        ).build()
    )

    val preferences = store.preferenceStore

    // Purchases are synced only once per install
    val isSync = preferences.sharedPreferences.getBoolean("pursync", false)
    if (isSync.not()) {
        Purchases.sharedInstance.syncPurchases()
        // The flag is set right after the sync is requested, without waiting for its result, so
        // later launches never sync again.
        preferences.putBoolean("pursync", true)
    }


    Purchases.sharedInstance.getCustomerInfoWith(
        PurchaseListeners.onError,
        SubscriptionManager(store)
    )
}
