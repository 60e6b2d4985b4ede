package `in`.ralmerio.quanenex.model

/** A time of day on the 24-hour clock, e.g. the reading goal reminder time. */
data class HourMinutes(val hour: Int, val minutes: Int)
