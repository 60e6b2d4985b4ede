package `in`.ralmerio.quanenex.otherApps

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import `in`.ralmerio.quanenex.otherApps.models.AppDetail
import `in`.ralmerio.quanenex.otherApps.models.AppDetailUi

/**
 * Maps app details to tiles that carry the view model's click handler.
 */
class AppTilesSource(private val tiles: MediatorLiveData<List<AppDetailUi>>, private val viewModel: OtherAppsViewModel) : Observer<List<AppDetail>> {
    override fun onChanged(value: List<AppDetail>) {
        tiles.setValue(value.map { AppDetailUi(it, viewModel.onAppClick) })
    }
}
