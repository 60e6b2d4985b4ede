package app.reader

import org.readium.r2.navigator.DecorableNavigator

/** Hears taps on the reader's highlights and opens the style popup of the tapped one. */
class ReaderActionHandler(private val reader: ReaderFragment) : DecorableNavigator.Listener {
    override fun onDecorationActivated(event: DecorableNavigator.OnActivatedEvent): Boolean {
        // The highlight's row id travels in the decoration's extras (createHighlightDecoration).
        val id = event.decoration.extras.getLong("id").takeIf { it > 0 } ?: return false
        HighlightStylePopup.show(reader, id)
        return true
    }
}
