// Stand-in for RevenueCat Purchases: only what the app calls (not the real SDK).
package com.revenuecat.purchases

class CustomerInfo(val entitlements: EntitlementInfos)

/** The customer's entitlements by identifier. */
class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)
