package app.assets

import android.net.Uri
import app.storage.PreferenceStore
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's premium state. It starts unpaid; the billing customer info moves it.
 */
class AssetStore(@JvmField val preferenceStore: PreferenceStore) {

    @JvmField
    val isPremium = MutableStateFlow(false)

    /** Premium while the customer holds the subscription entitlement the paywall sells. */
    fun updateCustomerInfo(customerInfo: CustomerInfo) {
        isPremium.value = customerInfo.entitlements.active.containsKey("novels_en_sub")
    }

    /** Where a subscriber manages the subscription: the store's subscriptions page. */
    @JvmField
    val manageUri: Uri = Uri.parse("https://play.google.com/store/account/subscriptions")
}
