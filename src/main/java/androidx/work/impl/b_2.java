/*
 * Runnable whose job is fixed by the constructor used. The Processor constructor (kind 0) reports
 * a work id to each ExecutionListener in the processor's list while holding the processor's lock.
 * The Context constructor (kind 1) changes the app's notification delegate only for a caller
 * running under the app's own uid, and records that in preferences. It completes the given task
 * with null on success, on refusal and on any error raised while configuring.
 */
package androidx.work.impl;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import m8.u1_2;

public final class b_2 implements Runnable {
    public final int kind;
    public final Object subject;
    public final boolean flag;
    public final Object payload;

    public b_2(Context context, boolean enabled, TaskCompletionSource taskCompletionSource) {
        this.kind = 1;
        this.subject = context;
        this.flag = enabled;
        this.payload = taskCompletionSource;
    }

    /**
     * Leaves flag false, so listeners notified through this constructor are always told
     * needsReschedule is false.
     */
    public b_2(Processor processor, WorkGenerationalId workGenerationalId) {
        this.kind = 0;
        this.subject = processor;
        this.payload = workGenerationalId;
        this.flag = false;
    }

    @Override
    public final void run() {
        Context context;
        boolean enabled;
        TaskCompletionSource taskCompletionSource;
        int kind = this.kind;
        Object payload = this.payload;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                Processor processor = (Processor) subject;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) payload;
                boolean needsReschedule = this.flag;
                Object lock = processor.k;
                // The loop runs while holding processor.k, so it does not overlap other code
                // synchronized on that object.
                synchronized (lock) {
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.j) {
                        listener.onExecuted(workGenerationalId, needsReschedule);
                    }
                }
                return;
            default:
                context = (Context) subject;
                enabled = this.flag;
                taskCompletionSource = (TaskCompletionSource) payload;
                try {
                    // Outside an incoming binder call, getCallingUid returns this process's uid,
                    // so local calls pass. A foreign caller is only logged, and its task is
                    // completed with null without changing any setting.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        taskCompletionSource.trySetResult((Object) null);
                        return;
                    }
                    // The marker is saved with apply, which writes asynchronously, before the
                    // delegate is changed.
                    SharedPreferences.Editor edit = u1_2.v(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                    // When disabling, the delegate is changed only if it is currently the package
                    // named below; any other delegate is left as it is.
                    if (enabled) {
                        ke.b_2.n(notificationManager);
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        ke.b_2.v(notificationManager);
                    }
                    taskCompletionSource.trySetResult((Object) null);
                    return;
                } catch (Throwable error) {
                    // The task is completed before the error is rethrown, so a waiting caller is
                    // released even when configuration fails.
                    taskCompletionSource.trySetResult((Object) null);
                    throw error;
                }
        }
    }
}
