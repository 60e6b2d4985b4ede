/*
 * Creates today's goal record for the user when the repository has none. The record is dated at
 * local midnight, with 0 as the third argument and the stored time preference, and true is then
 * posted to the change signal.
 */
package app.reading

import `in`.ralmerio.quanenex.more.models.GoalInfo
import java.util.Calendar

class EnsureTodayGoalAction(val owner: DrareTraViewModel) {
    suspend fun execute() {
        if (owner.goalInfoRepository.getTodayGoalInfo(owner.userId) == null) {
            val info = GoalInfo(
                owner.userId,
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time,
                0,
                owner.goalInfoRepository.preferences.getDrareTraTime()
            )
            owner.goalInfoRepository.dao.insert(info)
            owner.goalInfoRepository.changes.postValue(true)
        }
    }
}
