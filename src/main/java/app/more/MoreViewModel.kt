package app.more

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.assets.AssetStore
import app.settings.RemoteSettings
import app.ui.SingleLiveEvent
import `in`.ralmerio.quanenex.more.models.MoreItemUi
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The More menu: its items follow the premium state; a tap raises one of the three events the
 * fragment observes (an intent to start, a destination, the paywall).
 */
class MoreViewModel(val app: Application) : AndroidViewModel(app), KoinComponent {
    val tracker: AnalyticsTracker = get()
    val remoteConfig: RemoteSettings = get()
    val subscription: AssetStore = get()
    val shareIntents = ShareIntents()

    val items = MutableLiveData<List<MoreItemUi>>()
    val intentEvent = SingleLiveEvent()
    val navEvent = SingleLiveEvent()
    val paywallEvent = SingleLiveEvent()

    init {
        viewModelScope.launch { observeMore(this@MoreViewModel) }
    }

    /** Any app that views links opens the url. */
    fun openUrl(url: String) {
        intentEvent.postValue(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
