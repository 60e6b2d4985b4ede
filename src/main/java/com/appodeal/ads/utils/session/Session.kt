/*
 * One session's identifiers, start and resume times, uptimes and impression count, in wall-clock
 * and monotonic milliseconds.
 */
package com.appodeal.ads.utils.session

data class Session(
    //starts from 1
    val sessionId: Int,
    val sessionUuid: String,
    val sessionStartTimeMs: Long,
    val sessionStartTimeMonoMs: Long,
    val sessionUptimeMs: Long,
    val sessionUptimeMonoMs: Long,
    val resumeTimeMs: Long,
    val resumeTimeMonoMs: Long,
    val impressionsCount: Long
)
