/*
 * Three-argument function that ignores all its arguments and does nothing.
 */
package lambdas

object UnitFunction3 : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {}
}
