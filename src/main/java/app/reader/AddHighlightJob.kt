/*
 * Stores a new highlight for the view model's current book through its repository, then logs an
 * analytics event.
 */
package app.reader

import `in`.ralmerio.quanenex.model.Highlight
import org.readium.r2.shared.publication.Locator

class AddHighlightJob(
    private val viewModel: ReaderViewModel,
    private val style: Highlight.Style,
    private val color: Int,
    private val locator: Locator,
    private val text: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.addHighlight(
            viewModel.bookId,
            style,
            color,
            locator,
            text
        )
        // Reached only if addHighlight returns without throwing.
        viewModel.analytics.trackEvent("Add Highlight")
    }
}
