/*
 * Room entity for a reading goal on one date. It adds reading time toward a set target and works
 * out the time left, the percentage done and whether the goal is complete from those two values.
 */
package `in`.ralmerio.quanenex.more.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.book.DurationFormatterKt.formatDuration
import java.util.Date

@Entity
data class GoalInfo(
        @ColumnInfo val googleId: String = "",
        @ColumnInfo val date: Date,
        @ColumnInfo var totalReadingTime: Long = 0,
        @ColumnInfo val userGoalSetTime: Long = 0
) {

    fun addTime(amount: Long) {
        totalReadingTime += amount
    }

    fun humanReadableTimeLeft(): String {
        val time = totalReadingTime
        val userGoal = userGoalSetTime

        if (time < userGoal) {
            return formatDuration(userGoal - time) + "left"
        }
        return ""
    }

    fun progressPercentage(): Int {

        val userGoal = userGoalSetTime
        if (userGoal == 0L) return 0

        // Integer percent: 1800 read of a 3600 goal gives 50. The value goes past 100 once the
        // goal is exceeded.
        return (totalReadingTime * 100 / userGoal).toInt()

    }

    fun isGoalCompleted(): Boolean {
        return totalReadingTime >= userGoalSetTime
    }
}
