package `in`.ralmerio.quanenex.drareTra

/** The daily goal lengths offered on the goal screen, in order; CUSTOM opens the hours/minutes dialog. */
enum class GoalDuration(val timeInSeconds: Long) {
    FIVE_MINUTES(5 * 60L),
    TEN_MINUTES(10 * 60L),
    FIFTEEN_MINUTES(15 * 60L),
    THIRTY_MINUTES(30 * 60L),
    FORTY_FIVE_MINUTES(45 * 60L),
    ONE_HOUR(60 * 60L),
    CUSTOM(0L);

    companion object {
        /** The preset of that length, or CUSTOM when none has it. */
        @JvmStatic
        fun fromSeconds(seconds: Long): GoalDuration = values().firstOrNull { it != CUSTOM && it.timeInSeconds == seconds } ?: CUSTOM
    }
}
