/*
 * Casts its argument to a Sequence and returns that sequence's iterator, cast to the declared
 * result type.
 */
package app.sequences

// Function reference to a sequence's iterator()
class IteratorFunction<in A, out B>
    : (A) -> B {
    override fun invoke(a: A): B {
        @Suppress("UNCHECKED_CAST")
        return (a as Sequence<*>).iterator() as B
    }

    companion object {
        val ITERATOR_REF = IteratorFunction<Any?,Any?>()
    }
}
