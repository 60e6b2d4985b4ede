package `in`.ralmerio.quanenex.opds

import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutoFitLayoutManager protected constructor() : GridLayoutManager(null, 0) {

    private val columnWidth = 0

    /**
     * Determines whether we should re-calculate span count based on new screen width
     */
    private var needsSpanUpdate = false

    private var lastWidth = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        val width = width
        val height = height
        // The span count is recomputed only when the width changes, not on every layout pass.
        if (width != lastWidth) { // Check if we should update our span count
            needsSpanUpdate = true
            lastWidth = width
        }

        if (needsSpanUpdate) { // Should update span count
            val totalSpace: Int
            // Vertical grids divide the inner width and horizontal grids the inner height,
            // excluding padding.
            if (orientation == LinearLayout.VERTICAL) {
                totalSpace = width - paddingRight - paddingLeft
            } else {
                totalSpace = height - paddingTop - paddingBottom
            }
            // Keeps at least one span. For example, 1000 px of space with 300 px columns gives 3
            // spans.
            val spanCount = Math.max(1, totalSpace / columnWidth)
            this.spanCount = spanCount
            needsSpanUpdate = false
        }
        super.onLayoutChildren(recycler, state)
    }

}
