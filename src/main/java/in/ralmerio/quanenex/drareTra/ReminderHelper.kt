package `in`.ralmerio.quanenex.drareTra

/** What the goal screen does with the reminder: cancel it, or (re)schedule it at the stored time. */
enum class ReminderHelper {
    Reminder_off,
    Reminder_on_oneTime,
    Reminder_on_repeat,
    Reminder_just_toggle_on
}
