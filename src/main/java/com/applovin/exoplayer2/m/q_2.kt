/*
 * Forwards a posted callback: the constructor stores a target, a payload, a timestamp and a
 * selector, and run() switches on the selector to pass them to one of several handlers. Selector 1
 * reports event code 26 through the controller's event collector. Any selector outside 0 to 5
 * treats the target as a capture session, hands its current segment and the time to the payload
 * function, then prunes entries older than a cutoff.
 */
package com.applovin.exoplayer2.m

import app.network.ObjectUtils2
import app.playback.ControllerListener
import app.store.MultiTaskAdapter
import callbacks.CollectorHolder
import callbacks.DataCollector
import com.my.tracker.ads.AdEvent
import com.my.tracker.miniapps.MiniAppEvent
import events.EventCollector
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import kotlin.jvm.internal.Ref

/** Runs one of several posted callbacks, chosen by [kind]. */
class q_2(
    val target: Any?,
    val payload: Any?,
    val time: Long,
    val kind: Int
) : Runnable {

    override fun run() {
        val timeMs = time
        val data = payload
        val type = kind
        val source = target
        when (type) {
            0 -> {
                n_2.a_2.j(source as n_2.a_2?, data, timeMs)
            }
            1 -> {
                val collector = (source as CollectorHolder).collector as DataCollector
                val level = ObjectUtils2.level
                val controller = (collector as ControllerListener).controller
                val eventCollector = controller.eventCollector as EventCollector
                val eventTime = eventCollector.createEventTime()
                // The reported item is built from the same event time, payload and timestamp, with
                // selector 3.
                eventCollector.report(eventTime, 26, com.applovin.exoplayer2.a.q_2(eventTime, data, timeMs, 3))
                // This is an identity check, so listeners get code 26 only when the payload is the
                // very object held as output, not just an equal one.
                if (controller.output === data) {
                    val adapter = MultiTaskAdapter(14)
                    controller.listeners.broadcast(26, adapter)
                }
            }
            2 -> {
                com.my.tracker.obfuscated.p_2.p(source as com.my.tracker.obfuscated.p_2?, data as String?, timeMs)
            }
            3 -> {
                com.my.tracker.obfuscated.p_2.u(source as com.my.tracker.obfuscated.p_2?, data as MiniAppEvent?, timeMs)
            }
            4 -> {
                com.my.tracker.obfuscated.p_2.h(source as com.my.tracker.obfuscated.p_2?, data as AdEvent?, timeMs)
            }
            5 -> {
                VideoRendererEventListener.EventDispatcher.c(source as VideoRendererEventListener.EventDispatcher?, data, timeMs)
            }
            else -> {
                // Negative kinds land here too; either cast throws ClassCastException if the
                // target or payload has another type.
                val capture = source as io.sentry.android.replay.capture.i
                val function = data as Function2<Any?, Any?, Any?>
                val segment = capture.f_3
                if (segment != null) {
                    function.invoke(segment, timeMs)
                }
                // The cutoff is the current time minus a value read from the experimental options,
                // e.g. 10000 - 3000 = 7000. Both removals below use it.
                val elapsed = capture.t.getCurrentTimeMillis() - capture.r.getExperimental().a.h
                val current = capture.f_3
                if (current != null) {
                    current.j.removeAll(io.sentry.android.replay.g(elapsed, current))
                }
                val ref = Ref.BooleanRef()
                val entries = capture.v
                entries.removeAll(io.sentry.android.replay.capture.h(elapsed, capture, ref))
                // The flag goes to the removal predicate, and renumbering runs only if it is true
                // after removal.
                if (ref.element) {
                    // Reassign each entry's index to its position in the list.
                    entries.forEachIndexed { index, entry ->
                        val item = entry as io.sentry.android.replay.capture.a_2
                        // Indexes are 0-based, so removing the first of three entries leaves the
                        // other two numbered 0 and 1.
                        item.b.v = index
                        val events = item.c.d
                        if (events != null) {
                            for (event in events as List<io.sentry.rrweb.b_2>) {
                                // Only m_2 events take the new index; other event types in the
                                // list keep theirs.
                                if (event is io.sentry.rrweb.m_2) {
                                    event.f = index
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
