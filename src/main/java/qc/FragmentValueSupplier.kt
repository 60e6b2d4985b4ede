/*
 * Picks by mode what to hand back: the fragment, its activity, its arguments (mode 5, failing when
 * absent) or the activity's view model store (mode 11).
 */
package qc

import androidx.fragment.app.Fragment

final class FragmentValueSupplier(
    private val mode: Int,
    private val fragment: Fragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0, 1, 6, 7 -> fragment
            2, 3, 4, 8, 9, 10 -> fragment.requireActivity()
            5 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            11 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity()
        }
    }
}
