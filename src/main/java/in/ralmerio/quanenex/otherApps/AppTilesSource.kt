package `in`.ralmerio.quanenex.otherApps

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import `in`.ralmerio.quanenex.otherApps.models.AppDetail
import `in`.ralmerio.quanenex.otherApps.models.AppDetailUi

/**
 * Maps app details to tiles that carry the view model's click handler (was CaseDispatchLambda
 * kind 9).
 */
class AppTilesSource(private val receiver: MediatorLiveData<List<AppDetailUi>>, private val extra: OtherAppsViewModel) : Observer<List<AppDetail>> {
    override fun onChanged(value: List<AppDetail>) {
        val data: MutableLiveData<List<AppDetailUi>> = receiver
        val appDetails = value
        val viewModel = extra
        data.setValue(appDetails.map { AppDetailUi(it, viewModel.onAppClick) })
    }
}
