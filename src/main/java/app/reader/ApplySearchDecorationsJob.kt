/*
 * Shows search hits by applying the given decorations to the navigator's "search" group; invoke is
 * not an operator here.
 */
package app.reader

import org.readium.r2.navigator.DecorableNavigator
import org.readium.r2.navigator.Decoration

class ApplySearchDecorationsJob(
    private val navigator: DecorableNavigator
) {
    suspend fun invoke(decorations: List<Decoration>) {
        navigator.applyDecorations(decorations, "search")
    }
}
