package app.book

/** Formats a duration in seconds for the goal screen, as [DurationFormatterKt.formatDuration] does. */
class DurationFormatter {
    fun format(seconds: Long): String = DurationFormatterKt.formatDuration(seconds)
}
