/*
 * Draws chapter titles as headers inside the search results list. For every row the helper reports
 * as a title change, getItemOffsets opens a gap above the row and onDrawOver paints the title into
 * that gap. Both methods must use the same test, or titles would overlap rows or leave empty gaps.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search.LocatorTitleHelper

/**
 * Puts the chapter title as a header above each row that starts a new title group of the search
 * results (the groups and titles come from [titles]).
 */
class DividerDecoration(context: Context, private val titles: LocatorTitleHelper) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    /**
     * At a density of 2.0 this is 64 pixels. The baseline drawn at child.top minus 10 dp falls
     * inside this gap.
     */
    private val headerHeight = (32 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 14 * density
        isFakeBoldText = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rows with no adapter position get neither a gap nor a title.
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && titles.isTitleChanged(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && titles.isTitleChanged(position)) {
                canvas.drawText(titles.getTitleAt(position), child.left + 8 * density, child.top - 10 * density, paint)
            }
        }
    }
}
