/*
 * Builds the starting session state at launch. It reads stored app counters, or records the first
 * launch time when there is none. It bumps the session count and merges saved history with the
 * last saved session, trimmed to the limit. It then creates a fresh active session, starts
 * persistence without waiting for it, and returns the result as a MutableStateFlow.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class InitialSessionLoader(
    private val tracker: SessionManagerImpl
) : () -> MutableStateFlow<SessionInfo> {
    override fun invoke(): MutableStateFlow<SessionInfo> {
        val storage = tracker.storage
        val limit = tracker.tracker.sessionsLimit().value.toInt()
        val sessionStorage = storage.delegate
        val keyValueStore = sessionStorage.delegate

        // On first run there is no stored launch time, so now is saved and the counts start at
        // zero. Both branches then add one, so a stored count of 4 becomes 5, and a first run
        // gives 1.
        val appTimes = keyValueStore.getFirstLaunchTime()?.let { firstLaunchTime ->
            AppTimes(
                keyValueStore.getSessionsAmount(),
                keyValueStore.getAppUptime(),
                keyValueStore.getAppUptimeMono(),
                firstLaunchTime
            )
        } ?: System.currentTimeMillis().let {
            keyValueStore.saveFirstLaunchTime(it)
            AppTimes(0, 0, 0, it)
        }.let {
            AppTimes(it.sessionsAmount + 1, it.appUptimeMs, it.appUptimeMonoMs, it.firstLaunchTime)
        }

        logInternal("SessionsInteractor", "Initial $appTimes")

        val currentSession = keyValueStore.getSession()?.let {
            listOf(it)
        } ?: emptyList()

        // Missing or malformed JSON yields an empty history instead of an exception, and entries
        // that parseSession maps to null are dropped.
        val sessionHistory = runCatching {
            JSONArray(keyValueStore.getSessionsJson()).asList<JSONObject>().mapNotNull { json ->
                SessionsInteractor.parseSession(json)
            }.also {
                logInternal("SessionStorageInteractor", "Sessions list retrieved: $it")
            }
        }.getOrNull() ?: emptyList()

        // The last saved session goes after the history as the newest entry, e.g. with limit 2,
        // history [a,b] plus c gives [b,c].
        val sessions = (sessionHistory + currentSession).takeLast(limit)
        val currentTimeMs = System.currentTimeMillis()
        val currentTimeMonoMs = SystemClock.elapsedRealtime()
        // The id reuses the already incremented count, so it matches sessionsAmount.
        val newSession = Session(
            sessionId = appTimes.sessionsAmount,
            sessionUuid = UUID.randomUUID().toString(),
            sessionStartTimeMs = currentTimeMs,
            sessionStartTimeMonoMs = currentTimeMonoMs,
            sessionUptimeMs = 0,
            sessionUptimeMonoMs = 0,
            resumeTimeMs = currentTimeMs,
            resumeTimeMonoMs = currentTimeMonoMs,
            impressionsCount = 0
        )
        val initialSessionInfo = SessionInfo(
            appTimes,
            newSession,
            sessions
        ).also { sessionInfo ->
            CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                PersistSessionInfo(storage, sessionInfo, null).invokeSuspend(Unit)
            }
        }
        return MutableStateFlow(initialSessionInfo)
    }
}
