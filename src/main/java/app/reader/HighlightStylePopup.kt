package app.reader

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.model.Highlight
import kotlinx.coroutines.launch

/** The popup over a tapped highlight: its tints and its note. */
object HighlightStylePopup {
    /** The tint of each colour button of popup_highlight. */
    private val tints = mapOf(
        R.id.yellow to ReaderFragment.DEFAULT_TINT,
        R.id.red to Color.rgb(247, 124, 124),
        R.id.green to Color.rgb(173, 247, 123),
        R.id.blue to Color.rgb(124, 198, 247)
    )

    /** Shows the popup of the stored highlight [highlightId] over the reader. */
    fun show(reader: ReaderFragment, highlightId: Long) {
        reader.viewLifecycleOwner.lifecycleScope.launch {
            val highlight = reader.viewModel.findHighlightById(highlightId) ?: return@launch
            val view = reader.layoutInflater.inflate(R.layout.popup_highlight, null, false)
            for ((id, tint) in tints) {
                view.requireViewById<View>(id).setOnClickListener(HighlightStyleClickListener(reader, highlightId, highlight.style, tint))
            }
            view.requireViewById<View>(R.id.annotation).setOnClickListener {
                reader.popupWindow?.dismiss()
                NoteDialogs.editAnnotation(reader, highlight)
            }
            reader.popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                .apply { showAtLocation(reader.requireView(), Gravity.CENTER, 0, 0) }
        }
    }

    /** Gives the highlight (or, without an id, the selection) the [style] and the tint of the tapped [view]. */
    @JvmStatic
    fun onStyleSelected(reader: ReaderFragment, highlightId: Long?, style: Highlight.Style, view: View) {
        val tint = tints[view.id] ?: return
        reader.viewLifecycleOwner.lifecycleScope.launch { ApplyHighlightStyleJob(highlightId, reader, style, tint)() }
    }
}

/** Stores the new style and tint of the highlight [id]. */
suspend fun updateHighlightStyle(viewModel: ReaderViewModel, id: Long, style: Highlight.Style, color: Int) =
    viewModel.repository.updateHighlightStyle(id, style, color)
