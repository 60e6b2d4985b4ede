/*
 * Callback over the owner's queue. Kind 0 removes and returns the first element, or null when the
 * queue is empty. Any other kind clears the queue.
 */
package pending

class PollOrClear(@JvmField val owner: KoinScope, @JvmField val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val q = owner.queue
                if (q.isEmpty()) null else {
                    q.removeFirst()
                }
            }
            else -> {
                owner.queue.clear()
                Unit
            }
        }
}
