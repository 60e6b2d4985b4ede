/*
 * Creates a fresh coroutine scope on the Android main dispatcher per call.
 */
package com.appodeal.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object DefaultScopeFactory : () -> CoroutineScope {

    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Main)
}
