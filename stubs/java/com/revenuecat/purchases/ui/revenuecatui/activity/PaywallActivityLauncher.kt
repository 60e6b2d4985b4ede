// Stand-in for RevenueCat Paywalls (purchases-ui): only what the app calls (not the real SDK).
package com.revenuecat.purchases.ui.revenuecatui.activity

import androidx.activity.ComponentActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * The stand-in's paywall has nothing to sell: when the customer lacks the entitlement it "opens"
 * and the purchase ends cancelled, answered later on the main thread.
 */
class PaywallActivityLauncher(private val activity: ComponentActivity, private val resultHandler: PaywallResultHandler) {

    fun launchIfNeeded(requiredEntitlementIdentifier: String) {
        Purchases.sharedInstance.getCustomerInfoWith({}) { info ->
            if (info.entitlements.active[requiredEntitlementIdentifier] == null) {
                resultHandler.onActivityResult(PaywallResult.Cancelled)
            }
        }
    }
}
