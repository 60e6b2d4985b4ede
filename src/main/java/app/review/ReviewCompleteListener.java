package app.review;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.safedk.android.utils.Logger;

import app.storage.DebugFlags;

import j6.c_2;
import j6.d;

import k2.g;

import qg.e_2;
import timber.log.Timber;

/**
 * Handles the result of the review-info request and, on success, starts the review flow on the
 * given activity.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final ReviewState owner;
    public final g reviewManager;
    public final Activity activity;

    public ReviewCompleteListener(ReviewState owner, g reviewManager, Activity activity) {
        this.owner = owner;
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewState owner = this.owner;
        g reviewManager = this.reviewManager;
        Activity activity = this.activity;
        e_2.v(owner, "this$0");
        e_2.v(reviewManager, "$reviewManager");
        e_2.v(activity, "$activity");
        e_2.v(task, "task");
        if (task.isSuccessful()) {
            if (DebugFlags.enabled) {
                if (Timber.treeCount() > 0) {
                    Timber.d("Launch review flow");
                }
            }
            // The flag and the zeroed launchCount are stored before the flow starts, so they are
            // kept even if no flow is shown.
            owner.store.putBoolean("didAlreadyRequestAppReviewOnce", true);
            SharedPreferences.Editor editor = owner.store.sharedPreferences.edit();
            editor.putInt("launchCount", 0);
            editor.commit();
            owner.reviewRequested = true;
            Object result = task.getResult();
            e_2.u(result, "task.result");
            c_2 reviewInfo = (c_2) ((j6.b_2) result);
            // When this is set no activity is started, and the task built here is not used.
            if (reviewInfo.d) {
                Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.c);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                // The result receiver posts on the manager's handler and completes this source;
                // the returned task is not awaited.
                intent.putExtra("result_receiver", new d((Handler) reviewManager.d_3, taskCompletionSource));
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                taskCompletionSource.getTask();
            }
            return;
        }
        // A failed request is only logged, and only with debug flags on; no stored state changes.
        Throwable error = new Throwable("Could not request review");
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.e(error);
            }
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped without error.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
