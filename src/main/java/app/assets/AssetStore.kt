package app.assets

import android.net.Uri
import app.storage.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's premium state. It starts unpaid; the billing customer info moves it.
 */
class AssetStore(@JvmField val preferenceStore: PreferenceStore) {

    @JvmField
    val isPremium = MutableStateFlow(false)

    /** Where a subscriber manages the subscription: the store's subscriptions page. */
    @JvmField
    val manageUri: Uri = Uri.parse("https://play.google.com/store/account/subscriptions")
}
