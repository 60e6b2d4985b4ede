/*
 * Runs one deferred action chosen by a kind code, with a target and an argument fixed when the
 * runnable is built. run switches on the kind, casts target and argument to the types that case
 * needs and performs a single step: releasing an audio track, reporting fragment strict-mode
 * violations, feeding a dispatch queue, notifying database invalidation observers, completing or
 * cancelling work futures, hiding an ad view, applying a playback state update, delivering a
 * player message or sending an analytics event. The object is built where the action is scheduled
 * and runs later on whatever thread executes it, so each case works only with what its two fields
 * hold plus shared static or instance state. Kind 0 and any unlisted code take the audio release
 * path.
 */
package androidx.constraintlayout.motion.widget;

import android.animation.Animator;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$1;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;
import androidx.work.ListenableWorker;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge;
import com.applovin.exoplayer2.b.g;
import com.applovin.exoplayer2.l.w_2;
import com.applovin.exoplayer2.tasks.n_2;
import com.applovin.exoplayer2.tasks.o_2;
import com.appodeal.ads.TestActivity;
import com.appodeal.ads.c1;
import com.appodeal.ads.c6_2;
import com.appodeal.ads.e3_2;
import com.appodeal.ads.e5_2;
import com.appodeal.ads.g0_2;
import com.appodeal.ads.l5_2;
import com.appodeal.ads.m4_2;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.y1_2;
import com.appodeal.ads.y5_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import futures.CallbackFuture;

import org.json.JSONObject;

import runtime.Checks;

import playback.CompositeTimeline;
import playback.MediaTimeline;
import playback.PlaybackState;
import playback.PlaybackUpdate;
import playback.PlayerCallbacks;
import playback.PlayerController;
import playback.PlayerFailure;
import playback.PlayerWorker;
import playback.QueuedMessage;
import playback.SourceHolder;
import playback.TimelinePeriod;

import analytics.EventCollector;
import analytics.EventStamp;
import analytics.StringEvent;

import audio.AudioTrackOutput;

import checks.StateChecks;

import dispatch.CallbackHandler;

import source.MediaId;

import support.LogUtil;
import support.Platform;

public final class a_2 implements Runnable {
    /**
     * The second operand of the action; its type depends on kind, for example a Typeface, a
     * Violation, a String or a PlaybackUpdate.
     */
    public final Object argument;
    /**
     * Selects the branch of run; an unlisted value falls through to the audio track release.
     */
    public final int kind;
    /**
     * The object the action works on, such as an AudioTrack, a policy, a queue or a controller,
     * cast in run according to kind.
     */
    public final Object target;

    /**
     * The caller must pair kind with target and argument objects of the types that case expects,
     * otherwise run fails with ClassCastException.
     */
    public a_2(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        boolean changed = true;
        switch (i) {
            case 0:
            default:
                AudioTrack audioTrack = (AudioTrack) this.target;
                m4_2 caller = (m4_2) this.argument;
                Object lock = AudioTrackOutput.releaseLock;
                // Flushes and then releases the track; the finally block runs whether or not
                // release throws, so the shared counter is always decremented.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    caller.e();
                    synchronized (AudioTrackOutput.releaseLock) {
                        // The counter of pending releases is changed only under releaseLock; when
                        // it drops to zero the shared executor is shut down and its field set to
                        // null, so that field never keeps a shut-down executor.
                        int remainingReleases = AudioTrackOutput.pendingReleaseCount - 1;
                        AudioTrackOutput.pendingReleaseCount = remainingReleases;
                        if (remainingReleases == 0) {
                            AudioTrackOutput.releaseExecutor.shutdown();
                            AudioTrackOutput.releaseExecutor = null;
                        }
                    }
                }
            case 1:
                ((ResourcesCompat.FontCallback) this.target).d((Typeface) this.argument);
                return;
            case 2:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.target;
                Violation violation = (Violation) this.argument;
                FragmentStrictMode.Policy currentDefault = FragmentStrictMode.a;
                Checks.checkParameter(policy, "$policy");
                Checks.checkParameter(violation, "$violation");
                // Only the policy's handler is invoked; the violation was checked for null but is
                // not passed along.
                policy.b.a();
                return;
            case 3:
                String origin = (String) this.target;
                Violation deathViolation = (Violation) this.argument;
                FragmentStrictMode.Policy strictDefault = FragmentStrictMode.a;
                Checks.checkParameter(deathViolation, "$violation");
                // Logs the violation with the place it came from and rethrows it, so the thread
                // running this runnable ends with that violation; it must be unchecked since run
                // declares no checked exceptions.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + origin, deathViolation);
                throw deathViolation;
            case 4:
                DispatchQueue queue = (DispatchQueue) this.target;
                Runnable runnable = (Runnable) this.argument;
                Checks.checkParameter(queue, "this$0");
                Checks.checkParameter(runnable, "$runnable");
                // offer returns false when the queue cannot take more, which is turned into
                // IllegalStateException; after a successful enqueue queue.a() is called to process
                // the queue.
                if (!queue.d.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
                queue.a();
                return;
            case 5:
                ProfileInstallerInitializer.b((ProfileInstallerInitializer) this.target, (Context) this.argument);
                return;
            case 6:
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.target;
                String[] $tables = (String[]) this.argument;
                int callbackValue = MultiInstanceInvalidationClient$callback$1.d;
                Checks.checkParameter(client, "this$0");
                Checks.checkParameter($tables, "$tables");
                InvalidationTracker invalidationTracker = client.b;
                // The table names are copied before being handed to observers, so changes to the
                // incoming array do not affect the notification.
                String[] tables = Arrays.copyOf($tables, $tables.length);
                invalidationTracker.getClass();
                Checks.checkParameter(tables, "tables");
                // Observers are walked while holding the lock on the observer map, so no observer
                // can be added or removed mid-iteration.
                synchronized (invalidationTracker.l) {
                    for (Map.Entry entry : (Iterable<Map.Entry>) invalidationTracker.l) {
                        Checks.checkValue(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper wrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // Observers that are instances of MultiInstanceInvalidationClient$1 are
                        // skipped; every other wrapper receives the invalidated table names.
                        if (!(observer instanceof MultiInstanceInvalidationClient$1)) {
                            wrapper.b(tables);
                        }
                    }
                }
                return;
            case 7:
                Runnable command = (Runnable) this.target;
                TransactionExecutor transactionExecutor = (TransactionExecutor) this.argument;
                Checks.checkParameter(command, "$command");
                Checks.checkParameter(transactionExecutor, "this$0");
                // The command runs first and transactionExecutor.a() runs in finally, so the
                // executor moves on even when the command throws.
                try {
                    command.run();
                    return;
                } finally {
                    transactionExecutor.a();
                }
            case 8:
                ExtensionEmbeddingBackend.SplitListenerWrapper listenerWrapper = (ExtensionEmbeddingBackend.SplitListenerWrapper) this.target;
                List splitsWithActivity = (List) this.argument;
                Checks.checkParameter(listenerWrapper, "this$0");
                Checks.checkParameter(splitsWithActivity, "$splitsWithActivity");
                throw null;
            case 9:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper callbackWrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target;
                WindowLayoutInfo newLayoutInfo = (WindowLayoutInfo) this.argument;
                Checks.checkParameter(callbackWrapper, "this$0");
                Checks.checkParameter(newLayoutInfo, "$newLayoutInfo");
                // Forwards the new layout info to the wrapped consumer c on the thread running
                // this runnable.
                callbackWrapper.c.accept(newLayoutInfo);
                return;
            case 10:
                WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                Future pendingFuture = (CallbackFuture) this.argument;
                // Only when workerWrapper.s has been cancelled is the pending future cancelled,
                // with interruption allowed; otherwise nothing happens.
                if (workerWrapper.s.isCancelled()) {
                    pendingFuture.cancel(true);
                    return;
                }
                return;
            case 11:
                TimeLimiter timeLimiter = (TimeLimiter) this.target;
                StartStopToken token = (StartStopToken) this.argument;
                Checks.checkParameter(timeLimiter, "this$0");
                Checks.checkParameter(token, "$token");
                // Passes the token to timeLimiter.b.d with the fixed code 3.
                timeLimiter.b.d(token, 3);
                return;
            case 12:
                List listenersList = (List) this.target;
                ConstraintTracker tracker = (ConstraintTracker) this.argument;
                Checks.checkParameter(listenersList, "$listenersList");
                Checks.checkParameter(tracker, "this$0");
                Iterator it = listenersList.iterator();
                // Every listener in the given list receives the tracker's current value e, in list
                // order.
                while (it.hasNext()) {
                    ((ConstraintListener) it.next()).a(tracker.e);
                }
                return;
            case 13:
                WorkForegroundRunnable foregroundRunnable = (WorkForegroundRunnable) this.target;
                SettableFuture future = (SettableFuture) this.argument;
                // If the work is still live, future.k is given the foreground info future; if it
                // was cancelled, the settable future is cancelled instead.
                if (!foregroundRunnable.c.isCancelled()) {
                    future.k(foregroundRunnable.f.getForegroundInfoAsync());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            case 14:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                CallbackFuture innerFuture = (CallbackFuture) this.argument;
                Checks.checkParameter(worker, "this$0");
                Checks.checkParameter(innerFuture, "$innerFuture");
                // The check of e and the completion of f happen under lock d, so they cannot
                // interleave with other code holding that lock.
                synchronized (worker.d) {
                    if (worker.e) {
                        SettableFuture retryFuture = worker.f;
                        Checks.checkValue(retryFuture, "future");
                        String workerTag = ConstraintTrackingWorkerKt.a;
                        // When e is set, the worker's future completes with a Retry result instead
                        // of following the inner future.
                        retryFuture.i(new ListenableWorker.Result.Retry());
                    } else {
                        // Otherwise the worker's future is handed innerFuture through k.
                        worker.f.k(innerFuture);
                    }
                }
                return;
            case 15:
                ApsAdViewImpl.e((ApsAdViewImpl) this.target, (String) this.argument);
                return;
            case 16:
                ApsAdViewWebBridge apsAdViewWebBridge = (ApsAdViewWebBridge) this.target;
                String bridgeValue = (String) this.argument;
                ApsAdViewWebBridge.a(apsAdViewWebBridge, bridgeValue);
                return;
            case 17:
                g.a_2.g((g.a_2) this.target, (String) this.argument);
                return;
            case 18:
                w_2.a((w_2) this.target, (w_2.b_2) this.argument);
                return;
            case 19:
                n_2.a_2.h((n_2.a_2) this.target, (o_2) this.argument);
                return;
            case 20:
                n_2.a_2.f((n_2.a_2) this.target, (String) this.argument);
                return;
            case 21:
                n_2.a_2.a((n_2.a_2) this.target, (Exception) this.argument);
                return;
            case 22:
                Context toastContext = (Context) this.target;
                String message = (String) this.argument;
                int testValue = TestActivity.n;
                // Length 0 is Toast.LENGTH_SHORT.
                Toast.makeText(toastContext, message, 0).show();
                return;
            case 23:
                c1 renderer = (c1) this.target;
                y5_2 adHolder = (y5_2) this.argument;
                Handler handler = c1.l;
                renderer.getClass();
                try {
                    Handler sharedHandler = c6_2.a;
                    // Renames the current thread before unrendering; the whole block sits in a try
                    // so any exception is logged and never escapes run.
                    Thread.currentThread().setName("ApdViewRendererUnrender");
                    View view = (View) renderer.b.get();
                    // The ad view is held through a reference that may have been cleared; if it is
                    // gone, the step is logged and skipped.
                    if (view == null) {
                        com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "UnRender", "skip: no current ad view");
                        return;
                    }
                    android.support.v4.media.g pendingTask = renderer.h_3;
                    // A pending task posted on the shared handler is removed and the field
                    // cleared, so it cannot run after the view has been hidden.
                    if (pendingTask != null) {
                        c1.l.removeCallbacks(pendingTask);
                        renderer.h_3 = null;
                    }
                    e5_2 adObject = (y1_2) adHolder.v;
                    // onHide is called only when the holder's ad object, its unit and the unified
                    // ad are all present.
                    if (adObject != null) {
                        e3_2 adUnit = adObject.r;
                        if (adUnit != null) {
                            UnifiedAd unifiedAd = ((g0_2) adUnit).f;
                            if (unifiedAd != null) {
                                unifiedAd.onHide();
                            }
                        }
                    }
                    // 8 is View.GONE, so the view is hidden and takes no layout space.
                    view.setVisibility(8);
                    Reference reference = renderer.g;
                    // Any animator still held is cancelled so it does not keep changing the hidden
                    // view.
                    if (reference != null && reference.get() != null) {
                        ((Animator) reference.get()).cancel();
                    }
                    c1.i(view, true, true);
                    return;
                } catch (Exception e) {
                    com.appodeal.ads.utils.Log.log(e);
                    return;
                }
            case 24:
                l5_2 clickRequest = (l5_2) this.target;
                JSONObject response = (JSONObject) this.argument;
                Checks.checkParameter(clickRequest, "this$0");
                Handler clickHandler = c6_2.a;
                Thread.currentThread().setName("ApdClickRequestSuccess");
                UnifiedAdCallbackClickTrackListener unifiedAdCallbackClickTrackListener = (UnifiedAdCallbackClickTrackListener) clickRequest.b;
                // The response is forwarded only when a click-track listener is set; otherwise the
                // success is dropped.
                if (unifiedAdCallbackClickTrackListener != null) {
                    unifiedAdCallbackClickTrackListener.onTrackSuccess(response);
                    return;
                }
                return;
            case 25:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int serviceValue = JobInfoSchedulerService.c;
                // false tells the job scheduler the job is done and should not be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 26:
                final PlayerController controller = (PlayerController) this.target;
                final PlaybackUpdate update = (PlaybackUpdate) this.argument;
                int pendingBefore = controller.pendingCount;
                // Each update counts down pendingCount by its operation count; for example 3
                // pending minus 2 leaves 1 and nothing is applied yet, and a later update with
                // count 1 reaches 0 and applies its state.
                int remaining = pendingBefore - update.operationCount;
                controller.pendingCount = remaining;
                // Reasons are kept across partial updates, so the reason from an earlier update
                // survives until the count reaches zero.
                if (update.hasReason) {
                    controller.pendingReason = update.reason;
                    controller.hasPendingReason = true;
                }
                if (update.hasChangeReason) {
                    controller.pendingChangeReason = update.changeReason;
                }
                if (remaining == 0) {
                    MediaTimeline timeline = update.state.timeline;
                    // When the current timeline was non-empty and the new one is empty, the stored
                    // index is reset to -1 and the position to 0.
                    if (!controller.state.timeline.isEmpty() && timeline.isEmpty()) {
                        controller.resetIndex = -1;
                        controller.resetPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline is treated as a CompositeTimeline whose child
                        // timelines must match the source holders one for one; StateChecks fails
                        // on a size mismatch, and otherwise each holder receives the child at its
                        // index.
                        List timelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        StateChecks.check(timelines.size() == controller.sourceHolders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((SourceHolder) controller.sourceHolders.get(index)).timeline = (MediaTimeline) timelines.get(index);
                        }
                    }
                    long position;
                    if (controller.hasPendingReason) {
                        // A pending reason with the same media id and a request position equal to
                        // the current position counts as unchanged.
                        if (update.state.mediaId.equals(controller.state.mediaId) && update.state.requestPosition == controller.state.position) {
                            changed = false;
                        }
                        if (changed) {
                            // For an empty timeline or a nested media id the requested position is
                            // used as is; otherwise the period's offset is added, so offset 1000
                            // and request 500 give 1500.
                            if (timeline.isEmpty() || update.state.mediaId.isNested()) {
                                position = update.state.requestPosition;
                            } else {
                                PlaybackState playbackState = update.state;
                                MediaId mediaId = playbackState.mediaId;
                                long requestPosition = playbackState.requestPosition;
                                Object periodKey = mediaId.key;
                                TimelinePeriod period = controller.period;
                                timeline.getPeriod(periodKey, period);
                                position = period.offset + requestPosition;
                            }
                        } else {
                            // When nothing changed, or no reason is pending, the position is set
                            // to the fixed value -9223372036854775807L.
                            position = -9223372036854775807L;
                        }
                    } else {
                        position = -9223372036854775807L;
                        changed = false;
                    }
                    // The pending reason flag is cleared before the state is applied, so the next
                    // batch of updates starts with no reason.
                    controller.hasPendingReason = false;
                    controller.updateState(update.state, 1, controller.pendingChangeReason, changed, controller.pendingReason, position, -1, false);
                    return;
                }
                return;
            case 27:
                PlayerWorker playerWorker = (PlayerWorker) this.target;
                QueuedMessage queuedMessage = (QueuedMessage) this.argument;
                playerWorker.getClass();
                try {
                    if (false) {
                        throw (PlayerFailure) null;
                    }
                    synchronized (queuedMessage) {
                    }
                    try {
                        // The message is delivered to its target, and markProcessed(true) runs in
                        // finally, so the message is marked processed even if handling throws.
                        queuedMessage.target.handleMessage(queuedMessage.type, queuedMessage.payload);
                    } finally {
                        queuedMessage.markProcessed(true);
                    }
                    return;
                } catch (PlayerFailure failure) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            case 28:
                CallbackHandler callbackHandler = (CallbackHandler) this.target;
                String value = (String) this.argument;
                PlayerCallbacks callbacks = (PlayerCallbacks) callbackHandler.callbacks;
                int sdkVersion = Platform.sdkVersion;
                EventCollector collector = (EventCollector) callbacks.player.events;
                // The event is stamped with the collector's current stamp and sent with event code
                // 1012, carrying the string value.
                EventStamp stamp = collector.currentStamp();
                collector.send(stamp, 1012, new StringEvent(stamp, value, 1));
                return;
        }
    }
}
