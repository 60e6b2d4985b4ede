package app.reader

import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.util.EdgeTapNavigation

/** Lazily creates one of the reader's helpers, selected by [kind]. */
class ReaderActionModule(
    val reader: ReaderFragment,
    val kind: Int
) : () -> Any {

    /**
     * A kind other than 0 or 1 needs a VisualNavigator; any other navigator makes the cast throw.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> ReaderActionModeCallback(reader)
            1 -> ReaderActionHandler(reader)
            else -> EdgeTapNavigation(reader.navigator as VisualNavigator)
        }
}
