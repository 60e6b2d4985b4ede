/*
 * Produces a value on demand, with the branch chosen by the integer mode fixed at construction.
 * Modes 0 to 10 read the fields as a fragment, a qualifier, a store-owner producer and optional
 * extras and parameter producers, then resolve a view model class picked per mode through one
 * shared call. Any other mode reads the same fields as a target holder, an options object, a value
 * source and a parameter object. The lambda keeps no state between calls and recomputes everything
 * on each invocation.
 */
package qc

import aj.b1
import aj.f1_2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import app.more.f
import id.d as DrareTraViewModel
import ld.c_2
import rd.d as FileScanViewModel
import app.ads2.h
import ud.d as SyncViewModel
import app.bookshelf.s0_2

import lh.y0_2

import rh.v_2

/**
 * The fields are typed loosely because their meaning depends on mode, and every branch casts them,
 * so an argument of the wrong type fails with ClassCastException only when the lambda is invoked.
 */
final class ViewModelProviderLambda(
    private val owner: Any?,
    private val qualifier: y0_2?,
    private val ownerProducer: Any?,
    private val extrasProducer: b1?,
    private val parameters: Any?,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            in 0..10 -> resolveViewModel()
            else -> {
                // Other modes hand a copy of the options, updated with the current values, to the owner's target.
                val target = (owner as rh.b_2).d_3 as f1_2
                val options = ownerProducer as yh.a_2
                // In these modes a missing extras producer throws NullPointerException, while a
                // null result from it simply makes the current value null.
                val current = extrasProducer!!.e()
                val currentValue = current?.g()
                // The options pass through two copy calls: the inner one receives the current
                // value, the outer one the value read from parameters, and target.b gets the
                // result along with qualifier.
                target.b(
                    qualifier,
                    yh.a_2.a(yh.a_2.a(options, 0, false, null, currentValue, 31), 0, (parameters as v_2).e(), null, null, 59)
                )
            }
        }
    }

    // Resolves the view model selected by the mode, using the fragment's default extras when none are supplied.
    private fun resolveViewModel(): ViewModel {
        val fragment = owner as Fragment
        val viewModelQualifier = qualifier as kl.a_2?
        val producer = ownerProducer as Function0<*>
        val extrasSource = extrasProducer as Function0<*>?
        val parameterSource = parameters as Function0<*>?
        val viewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore
        val extras = extrasSource?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
        val scope = qj.a_2.g(fragment)
        // Modes 3, 7 and 8 all resolve DrareTraViewModel and modes 4 and 9 both resolve
        // FileScanViewModel with identical arguments, while mode 10 falls to the else branch and
        // yields SyncViewModel.
        return when (mode) {
            0 -> yk.a_2.a(d::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            1 -> yk.a_2.a(h::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            2 -> yk.a_2.a(s0_2::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            3 -> yk.a_2.a(DrareTraViewModel::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            4 -> yk.a_2.a(FileScanViewModel::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            5 -> yk.a_2.a(f::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            6 -> yk.a_2.a(c_2::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            7 -> yk.a_2.a(DrareTraViewModel::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            8 -> yk.a_2.a(DrareTraViewModel::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            9 -> yk.a_2.a(FileScanViewModel::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
            else -> yk.a_2.a(SyncViewModel::class, viewModelStore, extras, viewModelQualifier, scope, parameterSource)
        }
    }
}
