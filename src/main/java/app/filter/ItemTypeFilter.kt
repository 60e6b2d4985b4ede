/*
 * Predicate that accepts a reader host only when its item type is MatchingItemType.
 */
package app.filter

import items.MatchingItemType
import reader.ReaderHost

object ItemTypeFilter : (ReaderHost) -> Boolean {
    override fun invoke(host: ReaderHost): Boolean {
        return host.itemType() is MatchingItemType
    }
}
