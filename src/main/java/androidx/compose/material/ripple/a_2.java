/*
 * A single Runnable that dispatches on the integer tag c to one of many unrelated tasks, each
 * treating d_3 as a different object type. The constructor fixes both values, so the tag and the
 * object passed in must match, or the cast in run fails with ClassCastException. Most branches
 * forward to a static or instance method of the target. Others carry their own logic, such as
 * counting down a task under its lock, resetting Room's invalidation tracking, running a
 * constraint-checked delegate worker, or scaling an ad reload delay. Tag 8 registers another
 * instance of this class with tag 9 as a listener on its worker's future, so those two branches
 * cooperate.
 */
package androidx.compose.material.ripple;

import text.StringFormatter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.core.view.inputmethod.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.applovin.exoplayer2.m.a.i;
import com.applovin.exoplayer2.ui.d;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.adapters.applovin_max.c_2;
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity;
import com.appodeal.ads.c1;
import com.appodeal.ads.c6_2;
import com.appodeal.ads.context.h;
import com.appodeal.ads.d6_2;
import com.appodeal.ads.e3_2;
import com.appodeal.ads.e5_2;
import com.appodeal.ads.f3_2;
import com.appodeal.ads.k6_2;
import com.appodeal.ads.l5_2;
import com.appodeal.ads.modules.common.internal.LogConstants;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.n7_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.p_2;
import com.appodeal.ads.t3_2;
import com.appodeal.ads.u5_2;
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.m_2;
import com.appodeal.ads.v3_2;
import com.appodeal.ads.y5_2;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Job;

import collections.EmptyLists;

import jobs.JobHandle;
import jobs.TaskDispatcher;

import futures.PendingResult;

import scheduling.ScheduledWork;

import coroutines.Coroutines;

import flow.MutableStateFlow2;

import org.json.JSONException;

import executors.TaskExecutor;

import qg.e_2;

import analytics.EventCollector;

public final class a_2 implements Runnable {

    /**
     * Selects the branch taken in run. Tags without a case of their own, including 2 and 6, fall
     * to the default branch.
     */
    public final int c;
    /**
     * Target of the task; its expected runtime type depends on c.
     */
    public final Object d_3;

    public a_2(Object obj, int i) {
        this.c = i;
        this.d_3 = obj;
    }

    /**
     * Body for tag 5. It holds invalidationTracker.n for the whole reset, so the flag change, the
     * observed-table reset and the close form one step relative to any other holder of that lock.
     */
    private void a() {
        try {
            InvalidationTracker invalidationTracker = (InvalidationTracker) this.d_3;
            synchronized (invalidationTracker.n) {
                invalidationTracker.h = false;
                InvalidationTracker.ObservedTableTracker observedTableTracker = invalidationTracker.j;
                synchronized (observedTableTracker) {
                    // Clears every entry of the observed-table array and sets d, while holding the
                    // tracker's own monitor.
                    Arrays.fill(observedTableTracker.b, false);
                    observedTableTracker.d = true;
                }
                // Closes i when present. A failure from close is rethrown unchecked through
                // sneakyThrow instead of being wrapped.
                Closeable closeable = invalidationTracker.i;
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Tags 0 and 1 forward the target to static methods on the ripple host view and the
            // text input service.
            case 0:
                RippleHostView.a((RippleHostView) this.d_3);
                return;
            case 1:
                TextInputServiceAndroid.g((TextInputServiceAndroid) this.d_3);
                return;
            // Reached for tags 2 and 6 and for any tag without a case, because a switch matches
            // labels by value whatever their position. It decrements the task's remaining count
            // under its lock and skips cancelled tasks. Starting from 1, one run brings the count
            // to 0 and calls finish. A further run takes it to -1 and stores an
            // IllegalStateException as the failure instead.
            default: {
                tasks.CountdownTask task = (tasks.CountdownTask) this.d_3;
                Object obj = task.lock;
                synchronized (obj) {
                    if (!task.cancelled) {
                        long j = task.remaining - 1;
                        task.remaining = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException ex = new IllegalStateException();
                                // Re-enters the monitor already held by the enclosing block, which
                                // Java monitors allow.
                                synchronized (task.lock) {
                                    task.failure = ex;
                                }
                            } else {
                                task.finish();
                            }
                        }
                    }
                }
                return;
            }
            // Tag 3 passes the list of transitioning views, together with 4, to
            // FragmentTransition.c.
            case 3: {
                ArrayList arrayList = (ArrayList) this.d_3;
                e_2.v(arrayList, "$transitioningViews");
                FragmentTransition.c(4, arrayList);
                return;
            }
            case 4:
                Fragment.c((Fragment) this.d_3);
                return;
            case 5:
                a();
                return;
            // Tag 7: when the worker's future d reports cancelled, c.a(null) is called; otherwise
            // the run does nothing.
            case 7: {
                CoroutineWorker other = (CoroutineWorker) this.d_3;
                e_2.v(other, "this$0");
                if (other.d.isCancelled()) {
                    other.c.a(null);
                    return;
                }
                return;
            }
            // Tag 8 runs a delegating worker. It resolves a class name from the input data,
            // instantiates that class through the worker factory, loads this worker's own spec,
            // and starts the delegate only if the spec's constraints hold right now. After the
            // cancellation check, each early exit completes the future f with Failure or Retry.
            case 8: {
                ConstraintTrackingWorker other2 = (ConstraintTrackingWorker) this.d_3;
                e_2.v(other2, "this$0");
                // A cancelled future needs no result, so nothing is started.
                if (other2.f.isCancelled()) {
                    return;
                }
                String className = other2.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                Logger logger = Logger.e();
                e_2.u(logger, "get()");
                if (className == null || className.length() == 0) {
                    logger.c(ConstraintTrackingWorkerKt.a, "No worker to delegate to.");
                    SettableFuture<ListenableWorker.Result> future = other2.f;
                    e_2.u(future, "future");
                    future.i(new ListenableWorker.Result.Failure());
                    return;
                }
                // Stores the delegate in g, so the later steps read it from that field.
                other2.g = other2.getWorkerFactory().b(other2.getApplicationContext(), className, other2.c);
                ListenableWorker delegate = other2.g;
                if (delegate == null) {
                    logger.a(ConstraintTrackingWorkerKt.a, "No worker to delegate to.");
                    SettableFuture<ListenableWorker.Result> future = other2.f;
                    e_2.u(future, "future");
                    future.i(new ListenableWorker.Result.Failure());
                    return;
                }
                WorkManagerImpl workManagerImpl = WorkManagerImpl.c(other2.getApplicationContext());
                e_2.u(workManagerImpl, "getInstance(applicationContext)");
                WorkSpecDao workSpecDao = workManagerImpl.c.w();
                String workSpecId = other2.getId().toString();
                e_2.u(workSpecId, "id.toString()");
                // Looks up the spec for this worker's own id. Without it the constraints cannot be
                // checked, so the run ends in Failure.
                final WorkSpec workSpec = workSpecDao.k(workSpecId);
                if (workSpec == null) {
                    SettableFuture<ListenableWorker.Result> future = other2.f;
                    e_2.u(future, "future");
                    String str = ConstraintTrackingWorkerKt.a;
                    future.i(new ListenableWorker.Result.Failure());
                    return;
                }
                Trackers trackers = workManagerImpl.j;
                e_2.u(trackers, "workManagerImpl.trackers");
                WorkConstraintsTracker tracker = new WorkConstraintsTracker(trackers);
                TaskDispatcher dispatcher = workManagerImpl.d.b();
                e_2.u(dispatcher, "workManagerImpl.workTask…r.taskCoroutineDispatcher");
                // Starts tracking the spec's constraints on the task dispatcher, with this worker
                // as the callback target. The listener added next runs synchronously when f
                // completes: it is this class with tag 9, which calls a(null) on the job.
                final JobHandle constraintsJob = WorkConstraintsTrackerKt.a(tracker, workSpec, dispatcher, other2);
                other2.f.addListener(new a_2(constraintsJob, 9), new SynchronousExecutor());
                // Constraints are checked once, up front. If they do not hold now, Retry asks
                // WorkManager to schedule the work again.
                if (!tracker.a(workSpec)) {
                    logger.a(ConstraintTrackingWorkerKt.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                    SettableFuture<ListenableWorker.Result> future = other2.f;
                    e_2.u(future, "future");
                    future.i(new ListenableWorker.Result.Retry());
                    return;
                }
                logger.a(ConstraintTrackingWorkerKt.a, "Constraints met for delegate ".concat(className));
                try {
                    ListenableWorker other3 = other2.g;
                    e_2.s(other3);
                    PendingResult startResult = other3.startWork();
                    e_2.u(startResult, "delegate!!.startWork()");
                    // When the delegate's result completes, the constraintlayout helper with tag
                    // 14 runs on the background executor, receiving this worker and that result.
                    startResult.addListener(new androidx.constraintlayout.motion.widget.a_2(14, other2, startResult), other2.getBackgroundExecutor());
                    return;
                } catch (Throwable th) {
                    String str = ConstraintTrackingWorkerKt.a;
                    logger.b(str, StringFormatter.concat("Delegated worker ", className, " threw exception in startWork."), th);
                    synchronized (other2.d) {
                        if (!other2.e) {
                            SettableFuture<ListenableWorker.Result> future2 = other2.f;
                            e_2.u(future2, "future");
                            future2.i(new ListenableWorker.Result.Failure());
                        } else {
                            logger.a(str, "Constraints were unmet, Retrying.");
                            SettableFuture<ListenableWorker.Result> future3 = other2.f;
                            e_2.u(future3, "future");
                            future3.i(new ListenableWorker.Result.Retry());
                        }
                    }
                    return;
                }
            }
            // Tag 9 is the listener that tag 8 registers on the worker future; it passes null to
            // the job's a.
            case 9: {
                Job job = (Job) this.d_3;
                e_2.v(job, "$job");
                job.a(null);
                return;
            }
            // Tags 10 to 13 forward the target to a static method of its own class.
            case 10:
                ApsInterstitialActivity.b((ApsInterstitialActivity) this.d_3);
                return;
            case 11:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.d_3);
                return;
            case 12:
                i.a((i) this.d_3);
                return;
            case 13:
                d.a((d) this.d_3);
                return;
            // Tag 14 tells every callback in a's current list that initialization finished, then
            // tries to swap that list for an empty one with compareAndSet. If another thread
            // changed the list in the meantime, the set fails, and the loop re-reads the list and
            // notifies its current contents.
            case 14: {
                com.appodeal.ads.adapters.applovin_max.d adapter = (com.appodeal.ads.adapters.applovin_max.d) this.d_3;
                e_2.v(adapter, "this$0");
                MutableStateFlow2 mutableStateFlow2 = adapter.a;
                Object value;
                do {
                    value = mutableStateFlow2.getValue();
                    List<c_2> list = (List<c_2>) value;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((c_2) it.next()).onInitializationFinished();
                    }
                } while (!mutableStateFlow2.compareAndSet(value, EmptyLists.instance));
                return;
            }
            // Tag 15 clears a window flag on the video activity and then finishes the activity.
            case 15: {
                Activity activity2 = (VideoPlayerActivity) this.d_3;
                int flagValue = VideoPlayerActivity.f;
                e_2.v(activity2, "this$0");
                activity2.getWindow().clearFlags(128);
                activity2.finish();
                return;
            }
            // Tag 16 names the thread, drops the renderer's held reference by replacing b with an
            // empty WeakReference, and clears k.
            case 16: {
                c1 renderer = (c1) this.d_3;
                Handler rendererHandler = c1.l;
                renderer.getClass();
                Handler handler = c6_2.a;
                Thread.currentThread().setName("ApdViewRendererDestroy");
                renderer.b = new WeakReference(null);
                renderer.k.clear();
                return;
            }
            // Tag 17 names the thread and calls i on the ad object.
            case 17: {
                e3_2 adObject = (e3_2) this.d_3;
                adObject.getClass();
                Handler handler = c6_2.a;
                Thread.currentThread().setName("ApdAdObjectDestroy");
                adObject.i();
                return;
            }
            // Tag 18 starts a load on loader.f with h.b, loader.d and a t3_2 built from the
            // loader. Any throwable is logged and reported through loader.a: as IncorrectAdunit
            // when it is a JSONException, and as InternalError otherwise.
            case 18: {
                d6_2 loader = (d6_2) this.d_3;
                loader.getClass();
                try {
                    Handler handler = c6_2.a;
                    Thread.currentThread().setName("ApdAdObjectLoader");
                    ((e3_2) loader.f).b(h.b, (e5_2) loader.d, new t3_2(loader));
                    return;
                } catch (Throwable th) {
                    Log.log(th);
                    loader.a(th instanceof JSONException ? LoadingError.IncorrectAdunit : LoadingError.InternalError);
                    return;
                }
            }
            // Tag 19 reports a click-tracking failure to listener b when one is set.
            case 19: {
                l5_2 clickTracker = (l5_2) this.d_3;
                e_2.v(clickTracker, "this$0");
                Handler handler = c6_2.a;
                Thread.currentThread().setName("ApdClickRequestFail");
                UnifiedAdCallbackClickTrackListener listener = (UnifiedAdCallbackClickTrackListener) clickTracker.b;
                if (listener != null) {
                    listener.onTrackError();
                }
                return;
            }
            // Tag 20 launches a coroutine on the scope returned by the debug state's a(), built
            // from that state and the ad type in c.f.
            case 20: {
                u5_2 debugNetwork = (u5_2) this.d_3;
                debugNetwork.getClass();
                Handler handler = c6_2.a;
                Thread.currentThread().setName("ApdDebugNetwork");
                v3_2 debugState = p_2.f();
                AdType adType = debugNetwork.c.f;
                debugState.getClass();
                e_2.v(adType, "adType");
                Coroutines.launch(debugState.a(), null, 0, new f3_2(debugState, adType, null), 3);
                return;
            }
            // Tag 21 first calls o with the application context when s() returns no ad, or when
            // d() holds for the ad it returns. It then scales y by w when t() is positive and by x
            // otherwise, caps the result at 100000, and lets the int cast drop any fraction. For
            // example, y = 80000 with a factor of 2 gives 160000, which is cut to 100000, and 1001
            // times 1.5 gives 1501. Any exception is logged and ends the run.
            case 21: {
                k6_2 reloader = (k6_2) this.d_3;
                e_2.v(reloader, "this$0");
                try {
                    Handler handler = c6_2.a;
                    Thread.currentThread().setName("ApdReloadAdAfterFailed");
                    e5_2 currentAd = reloader.a().s();
                    if (currentAd == null || currentAd.d()) {
                        Context ctx = h.b.a.getApplicationContext();
                        reloader.a().o(ctx);
                    }
                    y5_2 controller = reloader.a();
                    if (controller.t() > 0.0d) {
                        controller.y = ((int) (controller.y * controller.w));
                    } else {
                        controller.y = ((int) (controller.y * controller.x));
                    }
                    if (controller.y >= 100000) {
                        controller.y = 100000;
                    }
                    return;
                } catch (Exception e) {
                    Log.log(e);
                    return;
                }
            }
            // Tag 22 calls d on the target.
            case 22:
                ((m_2) this.d_3).d();
                return;
            // Tag 23 logs the loaded event at verbose level, then calls onNativeLoaded when
            // callbacks b are set.
            case 23: {
                n7_2 notifier = (n7_2) this.d_3;
                notifier.getClass();
                Handler handler = c6_2.a;
                Thread.currentThread().setName("ApdNotifyNativeAdLoaded");
                Log.log("Native", LogConstants.EVENT_NOTIFY_LOADED, Log.LogLevel.verbose);
                NativeCallbacks callbacks = notifier.b;
                if (callbacks != null) {
                    callbacks.onNativeLoaded();
                    return;
                }
                return;
            }
            // Tag 24 wraps the scheduled work in a b_2 task with tag 20 and submits it to the
            // work's own executor.
            case 24: {
                ScheduledWork scheduledWork = (ScheduledWork) this.d_3;
                scheduledWork.getClass();
                b_2 uiQualifier = new b_2(scheduledWork, 20);
                TaskExecutor taskExecutor = (TaskExecutor) scheduledWork.executor;
                taskExecutor.execute(uiQualifier);
                return;
            }
            case 25: {
                StringFormatter.consume(this.d_3);
                int code = constants.Constants.code;
                throw null;
            }
            // Tag 26 sends an event with code 1028, stamped with the collector's current time, and
            // then releases the collector's listeners.
            case 26: {
                EventCollector collector = (EventCollector) this.d_3;
                analytics.EventStamp activityAppenderSkeleton = collector.currentEventTime();
                collector.sendEvent(activityAppenderSkeleton, 1028, new analytics.EventCall(activityAppenderSkeleton, 3));
                collector.listeners.release();
                return;
            }
            // Tag 27 releases a registration. The callback, if any, receives the key, and the
            // registration is removed from its owner's list before released is set, so a repeat
            // run finds the flag set and does nothing.
            case 27: {
                registry.Registration registration = (registry.Registration) this.d_3;
                if (!registration.released) {
                    registry.ReleaseCallback callback = registration.callback;
                    if (callback != null) {
                        callback.onReleased(registration.key);
                    }
                    registration.owner.registrations.remove(registration);
                    registration.released = true;
                    return;
                }
                return;
            }
            // Tag 28 completes the target with null.
            case 28:
                ((registry.Completion) this.d_3).complete(null);
                return;
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Generic erasure makes the cast to T unchecked at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(th).
        throw (T) th;
    }
}
