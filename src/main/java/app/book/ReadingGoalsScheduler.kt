/*
 * Schedules or cancels a daily alarm that broadcasts to ReadingGoalsNotificationService, driven by
 * a stored on/off flag and reminder time. Both paths build the same broadcast PendingIntent, with
 * request code 0 and the same target, so cancelReminder matches whatever scheduleReminder
 * registered.
 */
package app.book

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.storage.PreferenceStore
import `in`.ralmerio.quanenex.service.ReadingGoalsNotificationService
import java.util.Calendar

class ReadingGoalsScheduler(val settings: PreferenceStore) {

    fun scheduleReminder(context: Context) {
        // The flag defaults to true, so reminders stay on until the preference is written false.
        if (settings.sharedPreferences.getBoolean("show_reading_goal_reminders", true)) {

            val reminderTime = settings.getReminderTime()
            cancelReminder(context)

            val calendar: Calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, reminderTime.hour)
                set(Calendar.MINUTE, reminderTime.minutes)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, ReadingGoalsNotificationService::class.java), PendingIntent.FLAG_IMMUTABLE)

            // A time already past today moves to tomorrow: with a reminder at 08:00 and the time
            // now 09:30, the first alarm fires at 08:00 the next day.
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
        } else {
            cancelReminder(context)
        }
    }

    companion object {
        fun cancelReminder(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, ReadingGoalsNotificationService::class.java), PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(pendingIntent)
        }
    }
}
