package app.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * One-shot events from a view model to its screens: sent into [channel] from [scope], taken by one
 * receiver while its lifecycle is started.
 */
class ClockSource<T>(private val channel: Channel<T>, private val scope: CoroutineScope) {

    fun send(event: T) {
        scope.launch { channel.send(event) }
    }

    fun trySend(event: T) = channel.trySend(event)

    fun receive(owner: LifecycleOwner, callback: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (event in channel) callback(event)
            }
        }
    }

    /**
     * Like [receive], for the Java coroutine steps (a `Function2` taking the event and a
     * continuation, run at once by their invoke).
     */
    fun collect(owner: LifecycleOwner, step: Any) {
        @Suppress("UNCHECKED_CAST")
        val block = step as Function2<Any?, Any?, Any?>
        receive(owner) { event -> block(event, null) }
    }
}
