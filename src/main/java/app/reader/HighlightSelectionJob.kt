/*
 * Reads the highlighted text of the navigator's current selection, clears that selection, and
 * passes the text with the fragment's activity to the onSelected callback.
 */
package app.reader

import androidx.fragment.app.FragmentActivity
import org.readium.r2.navigator.SelectableNavigator

class HighlightSelectionJob(
    private val fragment : ReaderFragment,
    private val onSelected: (String, FragmentActivity) -> Unit
) {
    suspend operator fun invoke() {

        val selectedText =
            (fragment.navigator as? SelectableNavigator)
                ?.currentSelection()
                ?.locator
                ?.text
                ?.highlight


        (fragment.navigator as? SelectableNavigator)?.clearSelection()

        // The selection is already cleared here, so if the fragment has no activity the text is
        // dropped without a callback.
        val activity = fragment.activity ?: return

        if (selectedText != null) {
            onSelected(selectedText, activity)
        }
    }
}
