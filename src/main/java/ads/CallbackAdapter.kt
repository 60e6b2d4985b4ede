/*
 * Wraps a one-argument function as a LiveData Observer and hands every changed value to it as is.
 * Every branch of the kind switch does the same thing, so kind changes neither dispatch nor
 * equality. Equality and hash code come from the wrapped function, so two adapters around the same
 * function count as the same observer.
 */
package ads

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter(
    private val kind: Int,
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    /**
     * The raw value, null included, is passed on without a cast, so the function must accept
     * whatever type the observed LiveData emits.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            15 -> function(value)
            else -> function(value)
        }
    }

    /**
     * This matches any Observer that is also a FunctionAdapter whose delegate equals this
     * function, whatever its kind, so removing an observer with an equal adapter finds this one.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        1 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        2 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        3 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        4 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        5 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        6 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        7 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        8 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        9 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        10 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        11 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        12 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        13 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        14 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        15 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        else -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    /**
     * This exposes the wrapped function so other FunctionAdapter instances can compare against it
     * in equals.
     */
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * The hash follows the function to stay consistent with equals: two adapters with equal
     * functions but kinds 0 and 5 hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
