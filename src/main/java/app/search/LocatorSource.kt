package app.search

import org.readium.r2.shared.publication.LocatorCollection
import org.readium.r2.shared.util.Try

/** Gives the next page of search results; a null page means the search has no more. */
interface LocatorSource {
    suspend fun collectSearchResults(): Try<LocatorCollection?, Exception>
}
