/*
 * Bundles up to three objects and a kind code into one Runnable, so that many unrelated deferred
 * callbacks share a single class. These include calls on a query-intercepting database, finishing
 * a WorkerWrapper inside a Processor, playback analytics and listener events, task chaining,
 * intent handling and config delivery. run() switches on c and casts d, e and f to the types its
 * branch expects; a mismatch throws ClassCastException only at run time. The generic constructor
 * stores first, second and third into d, e and f. The two special constructors fix c at 8 and 29
 * and place their arguments in the slots those branches read. Codes 15, 20, 21 and any other
 * unlisted value run the default branch.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;

import config.ConfigSnapshot;
import config.ParameterHandler;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.tasks.n_2;
import com.applovin.exoplayer2.v_2;
import com.appodeal.ads.c6_2;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.t3_2;
import com.appodeal.ads.v2_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.my.target.ca_2;
import com.my.target.common.MyTargetConfig;
import com.my.target.l_2;
import com.my.target.n7_2;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.o1_2;
import com.my.target.p6_2;
import com.my.target.r5_2;
import com.my.target.y6_2;

import stream.MessageSender;
import stream.SessionCallback;
import stream.SessionListener;
import stream.SessionResponse;
import stream.StreamClient;
import stream.StreamController;
import stream.TrackInfo;

import collections.FixedList;
import collections.ListBuilder;
import collections.CandidateList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import app.tasks.ForwardingContinuation;
import app.tasks.TaskHelper;

import concurrent.ResultFuture;

import app.playback.ComponentListener;
import app.playback.TimelinePlayer;
import app.playback.PlayerImpl;
import app.playback.PeriodQueue;
import app.playback.TrackFormat;
import app.playback.PlaybackSession;

import app.network.ObjectUtils2;

import analytics.AnalyticsCollector;
import analytics.DefaultAnalyticsCollector;
import analytics.EventTime;
import analytics.InputFormatEvent;
import analytics.PeriodQueueTracker;

import decoder.DecoderEvaluation;

import app.runtime.IntentHandlerService;

import events.DownloadCallback;
import events.StateListener;

import media.MediaPeriodId;
import media.EventListener;
import media.MediaLoadData2;
import media.MediaEventSink;

import callback.ReportCallback;

import omsdk.ObstructionPurpose;

import video.VideoEventDispatcher;
import video.VideoEventListener;

import intrinsics.Intrinsics;

/**
 * Runs one of several deferred actions; {@link #c} selects the action and
 * {@link #d}, {@link #e} and {@link #f} hold its arguments.
 */
public final class e_2 implements Runnable {
    /**
     * Branch selector; 8 and 29 are set by the dedicated constructors, and other codes by the
     * generic one.
     */
    public final int c;
    /**
     * First object, usually the receiver of the call.
     */
    public final Object d;
    /**
     * Third object; declared before e, but the generic constructor still fills it from its third
     * argument.
     */
    public final Object f;
    public final Object e;

    /**
     * Stores the callbacks in f and the error in e, which is where case 8 reads them back.
     */
    public e_2(com.appodeal.ads.adapters.bidmachine.c_2 initializer, ArrayList callbacks, LoadingError loadingError) {
        this.c = 8;
        this.d = initializer;
        this.f = callbacks;
        this.e = loadingError;
    }

    @Override
    public final void run() {
        // Starts as true, so case 1 keeps true whenever the future cannot deliver a result.
        boolean reschedule = true;
        switch (this.c) {
            case 0: {
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.d;
                String str = (String) this.e;
                List list = (List) this.f;
                Intrinsics.checkNotNullParameter(queryInterceptorDatabase, "this$0");
                Intrinsics.checkNotNullParameter(str, "$sql");
                Intrinsics.checkNotNullParameter(list, "$inputArguments");
                queryInterceptorDatabase.e.a(str, list);
                return;
            }
            case 1: {
                Processor processor = (Processor) this.d;
                Future future = (ResultFuture) this.e;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.f;
                String tag = Processor.l;
                processor.getClass();
                try {
                    // get() blocks until the worker's future finishes; an interrupt or an
                    // execution failure leaves reschedule as true.
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                // Everything below, including the listener calls, runs while the lock on k is
                // held.
                synchronized (processor.k) {
                    WorkGenerationalId id = WorkSpecKt.a(workerWrapper.f);
                    String workSpecId = id.a;
                    // processor.c is called only when processor.d returns this very wrapper (an
                    // identity comparison), so a different wrapper under the same id is left
                    // alone.
                    if (processor.d(workSpecId) == workerWrapper) {
                        processor.c(workSpecId);
                    }
                    Logger logger = Logger.e();
                    String logTag = Processor.l;
                    // Example message: "Processor 42 executed; reschedule = false", where the
                    // class name comes from getSimpleName() of the runtime class.
                    logger.a(logTag, processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.j) {
                        listener.c(id, reschedule);
                    }
                }
                return;
            }
            // Cases 2 through 7 forward d, e and f, cast to the parameter types, to one static
            // method each, in that order.
            case 2:
                ApsAdViewImpl.d((ApsAdViewImpl) this.d, (String) this.e, (ValueCallback) this.f);
                return;
            case 3:
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) this.d, (View) this.e, (ObstructionPurpose) this.f);
                return;
            case 4:
                com.applovin.exoplayer2.b.g.a_2.f((com.applovin.exoplayer2.b.g.a_2) this.d, (v_2) this.e, (h) this.f);
                return;
            case 5:
                com.applovin.exoplayer2.d.g.a_2.a((com.applovin.exoplayer2.d.g.a_2) this.d,
                        (com.applovin.exoplayer2.d.g) this.e, (Exception) this.f);
                return;
            case 6:
                q_2.a_2.c((q_2.a_2) this.d, (q_2) this.e, (m_2) this.f);
                return;
            case 7:
                n_2.a_2.c((n_2.a_2) this.d, (v_2) this.e, (h) this.f);
                return;
            case 8: {
                com.appodeal.ads.adapters.bidmachine.c_2 initializer = (com.appodeal.ads.adapters.bidmachine.c_2) this.d;
                List callbacks = (List) this.f;
                LoadingError loadingError = (LoadingError) this.e;
                com.appodeal.ads.adapters.bidmachine.c_2 instance = com.appodeal.ads.adapters.bidmachine.c_2.d;
                initializer.getClass();
                for (com.appodeal.ads.adapters.bidmachine.b_2 listener : (List<com.appodeal.ads.adapters.bidmachine.b_2>) callbacks) {
                    // c is read again for every callback, so each one gets either finished or
                    // failed, depending on its value at that moment.
                    if (initializer.c) {
                        listener.onInitializationFinished();
                        continue;
                    }
                    listener.onInitializationFailed(loadingError);
                }
                // Removal happens only after every callback has been notified, under the
                // class-level lock.
                synchronized (com.appodeal.ads.adapters.bidmachine.c_2.class) {
                    initializer.a.removeAll(callbacks);
                }
                return;
            }
            case 9: {
                v2_2 adObject = (v2_2) this.d;
                LoadingError loadingError = (LoadingError) this.f;
                Handler handler = c6_2.a;
                // The thread keeps this name after run() returns.
                Thread.currentThread().setName("ApdAdObjectLoadAbort");
                ((t3_2) adObject).a.a(loadingError);
                return;
            }
            case 10: {
                PeriodQueue periodQueue = (PeriodQueue) this.d;
                ListBuilder listBuilder = (ListBuilder) this.e;
                MediaPeriodId readingPeriodId = (MediaPeriodId) this.f;
                periodQueue.getClass();
                // Example: a queue of [A, B] with reading id B sets playing to A and reading to B.
                // An empty queue leaves both as they were.
                FixedList queue = listBuilder.build();
                DefaultAnalyticsCollector analyticsCollector = (DefaultAnalyticsCollector) periodQueue.analyticsCollector;
                TimelinePlayer player = analyticsCollector.player;
                player.getClass();
                PeriodQueueTracker tracker = analyticsCollector.periodQueueTracker;
                tracker.getClass();
                tracker.queue = CandidateList.copyOf(queue);
                if (!queue.isEmpty()) {
                    tracker.playingPeriodId = (MediaPeriodId) queue.get(0);
                    // Null check: a null reading id throws before the tracker is changed further.
                    readingPeriodId.getClass();
                    tracker.readingPeriodId = readingPeriodId;
                }
                // currentPeriodId is computed only while unset; an existing value is kept.
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(player, tracker.queue, tracker.playingPeriodId, tracker.period);
                }
                tracker.updateTimeline(player.getCurrentTimeline());
                return;
            }
            case 11: {
                ReportCallback reportCallback = (ReportCallback) this.d;
                Pair pair = (Pair) this.e;
                Exception exception = (Exception) this.f;
                AnalyticsCollector analyticsCollector = ((PlaybackSession) reportCallback.owner).analyticsCollector;
                // Same Pair layout as for state changes: a boxed Integer first and a MediaPeriodId
                // second; a null first throws on unboxing.
                int intValue = (Integer) pair.first;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((DefaultAnalyticsCollector) analyticsCollector).onError(intValue, mediaPeriodId, exception);
                return;
            }
            case 12: {
                ReportCallback reportCallback = (ReportCallback) this.d;
                TrackFormat format = (TrackFormat) this.e;
                DecoderEvaluation evaluation = (DecoderEvaluation) this.f;
                ComponentListener componentListener = (ComponentListener) reportCallback.owner;
                int sdkVersion = ObjectUtils2.sdkVersion;
                componentListener.getClass();
                PlayerImpl player = ((ComponentListener) reportCallback.owner).player;
                player.getClass();
                DefaultAnalyticsCollector analyticsCollector = (DefaultAnalyticsCollector) player.analyticsCollector;
                // One EventTime is created and shared by sendEvent and the event, so both carry
                // the same time; case 18 follows the same steps with code 1017 and flag 1.
                EventTime eventTime = analyticsCollector.createEventTime();
                analyticsCollector.sendEvent(eventTime, 1009, new InputFormatEvent(eventTime, format, evaluation, 0));
                return;
            }
            case 13: {
                DownloadCallback downloadCallback = (DownloadCallback) this.d;
                StateListener stateListener = (StateListener) this.e;
                Exception exception = (Exception) this.f;
                stateListener.onError(downloadCallback.index, downloadCallback.periodId, exception);
                return;
            }
            case 14: {
                MediaEventSink mediaEventSink = (MediaEventSink) this.d;
                EventListener eventListener = (EventListener) this.e;
                MediaLoadData2 mediaLoadData = (MediaLoadData2) this.f;
                // The sink supplies the index and period id; the load data comes from f.
                eventListener.onMediaLoadData(mediaEventSink.index, mediaEventSink.periodId, mediaLoadData);
                return;
            }
            case 16: {
                SessionCallback sessionCallback = (SessionCallback) this.d;
                String sessionId = (String) this.e;
                SessionResponse response = (SessionResponse) this.f;
                SessionListener sessionListener = (SessionListener) sessionCallback.holder.target;
                // The session id is set first, even when the response carries no track.
                sessionListener.sessionId = sessionId;
                TrackInfo trackInfo = response.getTrack();
                StreamController controller = sessionListener.controller;
                if (trackInfo != null) {
                    StreamClient client = controller.client;
                    int trackId = response.getTrackId();
                    // The track is stored under the response's track id, and hasTracks is set;
                    // refresh() then runs whether or not a track was present.
                    client.state.tracks.put(trackId, trackInfo);
                    controller.hasTracks = true;
                }
                controller.refresh();
                return;
            }
            case 17: {
                MessageSender sender = (MessageSender) this.d;
                byte[] bytes = (byte[]) this.e;
                sender.getClass();
                try {
                    sender.output.write(bytes);
                } catch (Exception exception) {
                    if (!sender.channel.closed) {
                        sender.channel.listener.getClass();
                    }
                }
                return;
            }
            case 18: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.d;
                TrackFormat format = (TrackFormat) this.e;
                DecoderEvaluation evaluation = (DecoderEvaluation) this.f;
                VideoEventListener videoListener = (VideoEventListener) dispatcher.listener;
                int sdkVersion = ObjectUtils2.sdkVersion;
                videoListener.getClass();
                PlayerImpl player = ((ComponentListener) videoListener).player;
                player.getClass();
                DefaultAnalyticsCollector analyticsCollector = (DefaultAnalyticsCollector) player.analyticsCollector;
                EventTime eventTime = analyticsCollector.createEventTime();
                analyticsCollector.sendEvent(eventTime, 1017, new InputFormatEvent(eventTime, format, evaluation, 1));
                return;
            }
            case 19: {
                Callable callable = (Callable) this.d;
                Executor executor = (Executor) this.e;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.f;
                ExecutorService sharedExecutor = TaskHelper.executor;
                try {
                    ((Task) callable.call()).continueWith(executor, new ForwardingContinuation(1, taskCompletionSource));
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            }
            case 22: {
                IntentHandlerService service = (IntentHandlerService) this.d;
                Intent intent = (Intent) this.e;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.f;
                int flags = IntentHandlerService.flags;
                service.getClass();
                try {
                    service.handleIntent(intent);
                } finally {
                    // Runs in finally, so the task completes even when handleIntent throws; that
                    // exception still propagates out of run().
                    taskCompletionSource.setResult(null);
                }
                return;
            }
            case 23: {
                BiConsumer consumer = (BiConsumer) this.d;
                String key = (String) this.e;
                ConfigSnapshot snapshot = (ConfigSnapshot) this.f;
                Pattern pattern = ParameterHandler.valuePattern;
                // Key and snapshot are passed through unchanged.
                consumer.accept(key, snapshot);
                return;
            }
            // Cases 24 through 28 forward d, e and f, in that order, to one static method each.
            case 24:
                ca_2.c((ca_2) this.d, (String) this.e, (Context) this.f);
                return;
            case 25:
                l_2.a((l_2) this.d, (r5_2) this.e, (Context) this.f);
                return;
            case 26:
                l_2.b((l_2) this.d, (com.my.target.q_2) this.e, (com.my.target.m_2) this.f);
                return;
            case 27:
                n7_2.a((n7_2) this.d, (y6_2) this.e, (Context) this.f);
                return;
            case 28:
                o1_2.b((o1_2) this.d, (MyTargetConfig) this.e, (Context) this.f);
                return;
            default:
                // Kind 29 and every unlisted code land here. The string is read from e and the
                // banner from d, matching the last constructor.
                p6_2.a((String) this.e, (NativeBanner) this.d, (Context) this.f);
                return;
        }
    }

    /**
     * Stores first, second and third in d, e and f for all codes other than 8 and 29.
     */
    public e_2(Object first, Object second, Object third, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    /**
     * Fixes c at 29, the default branch, and places the string in e and the banner in d.
     */
    public e_2(String str, NativeBanner nativeBanner, Context context) {
        this.c = 29;
        this.e = str;
        this.d = nativeBanner;
        this.f = context;
    }
}
