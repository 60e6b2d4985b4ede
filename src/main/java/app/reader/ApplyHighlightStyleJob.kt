/*
 * Restyles a stored highlight when an id is given; otherwise it turns the navigator's current text
 * selection into a new highlight with the chosen style and colour. In both cases the owner's popup
 * window is dismissed at the end.
 */
package app.reader

import androidx.lifecycle.viewModelScope
import `in`.ralmerio.quanenex.model.Highlight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.readium.r2.navigator.SelectableNavigator

class ApplyHighlightStyleJob(
    private val highlightId: Long?,
    private val owner: ReaderFragment,
    private val newStyle: Highlight.Style,
    private val color: Int
) {
    suspend operator fun invoke() {

        if (highlightId != null) {

            // Launched on the IO dispatcher in the view model's scope, so invoke returns and the
            // popup closes without waiting for the update.
            owner.viewModel.viewModelScope.launch(Dispatchers.IO) {
                updateHighlightStyle(
                    owner.viewModel,
                    highlightId,
                    newStyle,
                    color
                )
            }

        } else {

            (owner.navigator as? SelectableNavigator)
                ?.run {
                    currentSelection()
                        ?.let {
                            // The new highlight is saved with empty text, not the selected text.
                            owner.viewModel.addHighlight(
                                it.locator,
                                newStyle,
                                color,
                                ""
                            )
                        }
                    // Runs even when there was no selection, as long as the navigator is
                    // selectable.
                    clearSelection()
                }
        }

        owner.popupWindow?.dismiss()
    }
}
