package app.more

import androidx.recyclerview.widget.RecyclerView

class AdapterBinder(val recyclerView: RecyclerView): (Any?) -> Unit {
    // The list arrives untyped; the adapter fixes its element type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: Any?) {
        // Any non-List payload throws here, and each emission swaps in a new adapter.
        recyclerView.adapter = MoreItemsAdapter(items as List<Nothing>)
    }
}
