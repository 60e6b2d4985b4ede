/*
 * Writes a session's UUID, id, uptimes and start times into a JsonObjectBuilder. The _m keys hold
 * the monotonic values, and the resume times and impression count are not written.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonObjectBuilder

class SessionJsonBuilder(
    private val session: Session
) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.apply {
            hasValue("session_uuid", session.sessionUuid)
            hasValue("session_id", session.sessionId)
            hasValue("session_uptime", session.sessionUptimeMs)
            hasValue("session_uptime_m", session.sessionUptimeMonoMs)
            hasValue("session_start_ts", session.sessionStartTimeMs)
            hasValue("session_start_ts_m", session.sessionStartTimeMonoMs)
        }
    }
}
