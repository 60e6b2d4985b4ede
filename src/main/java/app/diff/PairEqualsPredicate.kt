package app.diff

import app.elements.Element
import app.elements.TypedElement

/**
 * Returns a predicate that matches only the given pair of elements.
 */
fun pairEqualsPredicate(first: TypedElement, second: TypedElement): (Element?, Element?) -> Boolean {
  // Uses ==, so matching follows equals; a null argument never matches.
  return { curr1, curr2 ->
    curr1 == first && curr2 == second
  }
}
