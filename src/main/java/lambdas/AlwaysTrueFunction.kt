/*
 * Predicate that returns true for every argument, including null.
 */
package lambdas

object AlwaysTrueFunction : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = true
}
