package billing

import app.assets.AssetStore
import com.revenuecat.purchases.CustomerInfo

/**
 * Hands the customer info that PurchaseSetup fetches at start to the premium state in [target], an
 * AssetStore (moved from LambdaHandlers kind 15).
 */
class SubscriptionManager(
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        (target as AssetStore).updateCustomerInfo(p0 as CustomerInfo)
        return Unit
    }
}
