package readinggoals

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.auth.FirebaseAuth
import draretra.GoalInfoRepository
import `in`.ralmerio.mohit.english.novels.books.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What the goal reminder alarm does: reads today's goal row of the signed-in user (or of the
 * no-user key "") and posts, on the reading goals channel, either the achievement or a reminder
 * with the time still to read.
 */
class ReadingGoalsWork(private val component: KoinComponent, private val context: Context) {

    fun run() {
        val repository = component.get<GoalInfoRepository>()
        val goal = repository.getTodayGoalInfo(FirebaseAuth.getInstance().currentUser?.uid ?: "") ?: return
        val text = if (goal.isGoalCompleted()) {
            context.getString(R.string.reading_goal_achieved_text)
        } else {
            context.getString(R.string.reading_goal_reminder_text, goal.humanReadableTimeLeft())
        }
        val title = if (goal.isGoalCompleted()) R.string.goal_achieved else R.string.reading_goal_reminder_title
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        val notification = NotificationCompat.Builder(context, context.getString(R.string.reading_goals_channel_id))
            .setSmallIcon(R.drawable.bokcover)
            .setContentTitle(context.getString(title))
            .setContentText(text)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 1002
    }
}
