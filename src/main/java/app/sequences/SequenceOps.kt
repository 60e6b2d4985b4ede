package app.sequences

// Shared function instances selected by [kind]:
// 0 returns a sequence's iterator, 1 returns its argument, 2 tests the argument for null
class SequenceOps<A, B>(
    val kind: Int
) : (A) -> B {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: A): B = when (kind) {
        // Kind 0 throws ClassCastException when the argument is not a Sequence.
        0 -> {
            val localA = a as Sequence<*>
            localA.iterator() as B
        }
        // Every kind other than 0 and 1, negatives included, is the null test.
        1 -> a as B
        else -> (a == null) as B
    }

    companion object {
        val ITERATOR = SequenceOps<Sequence<*>, Iterator<*>>(0)
        val IDENTITY = SequenceOps<Any?, Any?>(1)
        val IS_NULL = SequenceOps<Any?, Boolean>(2)
    }
}
