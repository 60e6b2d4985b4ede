/*
 * Keeps session timing in step with whether any activity is resumed. On resume, it restamps the
 * active session's resume times and, if a new session is pending, rotates the active session into
 * history. On pause, it adds uptime when the tracker has started and schedules a DelayedNewSession
 * job. Either way it then updates the foreground flag and notifies the lifecycle hub. The job and
 * resume flag live in shared refs, so each call sees the previous call's state.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityStateObserver(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val tracker: SessionManagerImpl,
    private val wasResumedRef: Ref.BooleanRef
) {
    suspend fun observe(
        state: ActivityProvider.State
    ) {
        // Cancelling first means a resume that comes within the delay after a pause drops the
        // pending DelayedNewSession, so the same session continues.
        jobRef.element?.cancel()

        val isResumed = tracker.contextProvider.resumedActivity != null
        val storage = tracker.storage

        if (isResumed) {
            // When the flag is true, the restamp is skipped once and the flag is cleared, so the
            // next resume restamps normally.
            if (!wasResumedRef.element) {
                tracker.mutableSessionFlow.update {
                    SessionInfo(it.appTimes, it.activeSession.copy(resumeTimeMs = System.currentTimeMillis(), resumeTimeMonoMs = SystemClock.elapsedRealtime()), it.previousSessions)
                }
            } else {
                wasResumedRef.element = false
            }

            // Starts a new session if one is pending, then marks the tracker ready
            tracker.sessionState.update { current ->
                if (current == TrackerState.NeedToStartNew) {
                    // The old active session is appended to history before trimming, e.g. with
                    // limit 3, history [s1,s2,s3] and active s4 becomes [s2,s3,s4], and the new
                    // session id is sessionsAmount + 1.
                    tracker.mutableSessionFlow.update { sessionInfo ->
                        val limit = tracker.tracker.sessionsLimit().value.toInt()
                        val currentTimeMs = System.currentTimeMillis()
                        val currentTimeMonoMs = SystemClock.elapsedRealtime()
                        val session = Session(
                            sessionId = sessionInfo.appTimes.sessionsAmount + 1,
                            sessionUuid = UUID.randomUUID().toString(),
                            sessionStartTimeMs = currentTimeMs,
                            sessionStartTimeMonoMs = currentTimeMonoMs,
                            sessionUptimeMs = 0,
                            sessionUptimeMonoMs = 0,
                            resumeTimeMs = currentTimeMs,
                            resumeTimeMonoMs = currentTimeMonoMs,
                            impressionsCount = 0
                        )
                        val appTimes = sessionInfo.appTimes
                        SessionInfo(
                            AppTimes(appTimes.sessionsAmount + 1, appTimes.appUptimeMs, appTimes.appUptimeMonoMs, appTimes.firstLaunchTime),
                            session,
                            (sessionInfo.previousSessions + sessionInfo.activeSession).takeLast(limit)
                        ).also { updated ->
                            CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                                // Persistence runs on its own IO scope and is not awaited, so the
                                // flow is updated before anything is stored.
                                PersistSessionInfo(storage, updated, null).invokeSuspend(Unit)
                            }
                        }
                    }
                    // With limit 3, a full trimmed history of three sessions meets this check, so
                    // the callback fires on every rotation once history is full.
                    if (tracker.mutableSessionFlow.value.previousSessions.size >= tracker.tracker.sessionsLimit().value.toInt()) {
                        tracker.tracker.onSessionsLimitReached()
                    }

                    logInternal("SessionTracker", "New session started: ${tracker.mutableSessionFlow.value.activeSession.sessionUuid}")
                }
                TrackerState.ReadyToUse
            }
        } else {
            if (tracker.started.get()) {
                // The uptime update is applied only after the tracker has started, so pauses
                // before that leave uptime unchanged.
                tracker.mutableSessionFlow.update { storage.updateUptime(it, true) }
            }
            // The job is kept so the next observe call can cancel it.
            jobRef.element = tracker.scope.launch {
                DelayedNewSession(tracker).run()
            }
        }
        tracker.foreground.value = isResumed
        // The notifier runs on the main thread, after the foreground value already reflects this
        // change.
        withContext(Dispatchers.Main + CoroutineName("ApdLifecycleCallbacks")) {
            ActivityStateNotifier(tracker.lifecycleHub, state, null).invokeSuspend(Unit)
        }
    }
}
