package app.di2

import android.app.Application
import android.content.Context
import parameter.ParametersHolder
import pending.KoinScope

class ContextProvider2(
    private val context: Context,
    private val kind: Int
) : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(p1: KoinScope, p2: ParametersHolder): Any = when (kind) {
        0 -> context as Application
        else -> context
    }
}
