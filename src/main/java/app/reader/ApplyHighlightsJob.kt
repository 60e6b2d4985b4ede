/*
 * Puts the given decorations into the navigator's "highlights" group, separate from the "search"
 * group used for search hits.
 */
package app.reader

import org.readium.r2.navigator.DecorableNavigator
import org.readium.r2.navigator.Decoration

class ApplyHighlightsJob(
    private val navigator: DecorableNavigator
) {
    suspend operator fun invoke(decorations: List<Decoration>) {
        navigator.applyDecorations(decorations, "highlights")
    }
}
