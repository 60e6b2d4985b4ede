package app.sequences

import java.util.NoSuchElementException

/**
 * Iterator over a [GeneratorSequence]: the first value comes from the sequence's
 * initial function, every further one from its step function, until one is null.
 */
class GeneratorIterator<T: Any>
(
    val sequence: GeneratorSequence<T>
): kotlin.collections.Iterator<T> {
    // Last computed value; null before the first computation and after the end
    var nextValue: T? = null
    // -2 for initial unknown state, -1 for next value unknown, 0 for done, 1 for continue
    var state: Int = -2

    /**
     * Called only while state is negative and always leaves it at 0 or 1, so initial() runs at
     * most once.
     */
    fun computeNext() {
        nextValue = if (state == -2) sequence.initial() else {
            // state -1 is only reached after a non-null value was returned
            sequence.step(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    /**
     * Repeated calls without next() reuse the cached value instead of computing another.
     */
    override operator fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override operator fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        // State is 1 here, so nextValue is non-null.
        val result = nextValue as T
        // The following value is not computed yet
        state = -1
        // The step from this value is deferred until the next hasNext() or next().
        return result
    }
}
