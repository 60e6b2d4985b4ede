package `in`.ralmerio.quanenex.otherApps

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import `in`.ralmerio.quanenex.otherApps.models.AppDetailUi

/** Each emitted list of tiles gets a new adapter on the grid. */
class RecyclerAdapterBinder(private val recyclerView: RecyclerView) : Observer<List<AppDetailUi>> {
    override fun onChanged(value: List<AppDetailUi>) {
        recyclerView.adapter = OtherAppsAdapter(value)
    }
}
