package app.diff

import app.elements.Element

/**
 * Comparator that skips the comparison and always reports a mismatch.
 */
internal val falseComparator: (Element?, Element?) -> Boolean = { _, _ -> false }
