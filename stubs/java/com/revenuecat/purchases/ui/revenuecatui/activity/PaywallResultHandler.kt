// Stand-in for RevenueCat Paywalls (purchases-ui): only what the app calls (not the real SDK).
package com.revenuecat.purchases.ui.revenuecatui.activity

interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}
