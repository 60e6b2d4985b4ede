package `in`.ralmerio.quanenex.otherApps

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.settings.RemoteSettings
import app.ui.SingleLiveEvent
import com.google.gson.Gson
import `in`.ralmerio.quanenex.firebase.OtherAppsListToken
import `in`.ralmerio.quanenex.otherApps.models.AppDetail
import `in`.ralmerio.quanenex.otherApps.models.AppDetailUi

/**
 * The other apps grid: the list comes as JSON from remote setting "other_apps" (keys as AppDetail
 * names them); a tapped tile becomes a navigation event (or a custom tab event) with its link.
 */
class OtherAppsViewModel(val analytics: AnalyticsTracker, remoteSettings: RemoteSettings) : ViewModel() {

    /** Set once a tile has been tapped. */
    var tileClicked = false

    val onAppClick: (AppDetail) -> Unit = AppTileClickHandler(this)

    val items = MediatorLiveData<List<AppDetailUi>>()

    /** Links to open; each reaches the screen once. */
    val navigationEvents = SingleLiveEvent()

    /** Links to open in a custom tab; each reaches the screen once. */
    val customTabEvents = SingleLiveEvent()

    val messageEvents: LiveData<String> = MutableLiveData()

    init {
        val apps = MutableLiveData<List<AppDetail>>(
            Gson().fromJson<List<AppDetail>>(remoteSettings.getString("other_apps"), OtherAppsListToken().type) ?: emptyList()
        )
        items.addSource(apps, AppTilesSource(items, this))
    }

    fun openUrl(url: String) {
        navigationEvents.setValue(Uri.parse(url))
    }

    fun openCustomTab(url: String) {
        customTabEvents.setValue(url)
    }
}
