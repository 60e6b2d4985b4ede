/*
 * A Koin definition function that ignores its scope and parameters and returns the held context,
 * cast to Application when kind is 0.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider2(
    private val context: Context,
    private val kind: Int
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(p1: Scope, p2: ParametersHolder): Any = when (kind) {
        0 -> context as Application
        else -> context
    }
}
