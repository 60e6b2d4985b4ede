package app.assets

import app.storage.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's premium state. It starts unpaid; the billing customer info moves it.
 */
class AssetStore(@JvmField val preferenceStore: PreferenceStore) {

    @JvmField
    val isPremium = MutableStateFlow(false)
}
