/*
 * Runnable that stores a kind number and up to four objects, and on run casts them back to the
 * types that kind expects and performs one action. Kind 0 cancels a finished work id in every
 * scheduler and reschedules. Kind 4 routes a transport event to its registered backend and reports
 * the outcome to a callback. Kind 21 draws a view into a canvas and releases a latch. Any kind not
 * listed requests a pixel copy of a window into a bitmap. Most of the other kinds just forward the
 * objects to a static helper. Pairing a kind with objects of the wrong types fails with
 * ClassCastException when run is called.
 */
package androidx.work.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;

import com.amazon.aps.shared.util.APSNetworkManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.appodeal.ads.AdNetworkInitializationListener;
import com.appodeal.ads.c6_2;
import com.appodeal.ads.e3_2;
import com.appodeal.ads.e5_2;
import com.appodeal.ads.k6_2;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.w0_2;
import com.appodeal.ads.y5_2;
import com.my.target.aa_2;
import com.my.target.ca_2;
import com.my.target.n2_2;
import com.my.target.pa_2;
import com.my.tracker.obfuscated.a1_2;
import com.my.tracker.obfuscated.c0_2;
import com.my.tracker.obfuscated.p_2;
import com.my.tracker.obfuscated.t_2;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;
import com.my.tracker.personalize.PersonalizeResponse;
import com.my.tracker.recsys.OfferRequest;
import com.revenuecat.purchases.PurchasesOrchestrator$Companion$canMakePayments$2$1;
import com.revenuecat.purchases.interfaces.Callback;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1;

import g2.h;

import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;
import io.sentry.ILogger;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.replay.o_2;
import io.sentry.f0_2;
import io.sentry.i3_2;
import io.sentry.w3_2;

import j2.i;
import j2.k_2;
import j2.s_2;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import k2.j;

import kotlin.jvm.functions.Function1;

import y3.b0_2;
import y3.g0_2;
import y3.h0_2;
import y3.w_2;

public final class d implements Runnable {
    public final int kind;
    public final Object head;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Generic constructor: the caller supplies the kind, and the four objects land in head, first,
     * second and third in argument order.
     */
    public d(Object head, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.head = head;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 14 and stores the list in head and the listener in first, so case 14 hands them
     * back in the order OfferRequest.b takes: listener, request, list, result.
     */
    public d(OfferRequest.OnCompleteListener onCompleteListener, OfferRequest offerRequest, List list, String result) {
        this.kind = 14;
        this.first = onCompleteListener;
        this.second = offerRequest;
        this.head = list;
        this.third = result;
    }

    /**
     * Fixes kind 15; case 15 reads first, second, third and then head, giving billing result,
     * callback, client and list in this constructor's order.
     */
    public d(BillingResult billingResult, Callback callback, BillingClient billingClient, List list) {
        this.kind = 15;
        this.first = billingResult;
        this.second = callback;
        this.third = billingClient;
        this.head = list;
    }

    /**
     * Fixes kind 6 with the loader in first and the list in head, so case 6 passes first before
     * head.
     */
    public d(ca_2 loader, List list, Map map, Context context) {
        this.kind = 6;
        this.first = loader;
        this.head = list;
        this.second = map;
        this.third = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object third = this.third;
        Object head = this.head;
        Object first = this.first;
        // kind selects which captured action runs with the stored arguments
        switch (kind) {
            case 0:
                List list = (List) head;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) first;
                Configuration configuration = (Configuration) second;
                WorkDatabase workDatabase = (WorkDatabase) third;
                String tag = Schedulers.a;
                // Every scheduler cancels the id's a field before any scheduling starts, and
                // Schedulers.schedule then receives the same scheduler list, so cancellation is
                // finished in all of them first.
                for (Scheduler scheduler : (List<Scheduler>) list) {
                    scheduler.cancel(workGenerationalId.a);
                }
                Schedulers.schedule(configuration, workDatabase, list);
                return;
            case 1:
                // Cases 1, 3 and 6 to 19 only forward the four slots to a static helper. The slot
                // a value sits in depends on the constructor used; for example, kind 14 keeps its
                // list in head yet passes it third.
                APSNetworkManager.a((APSNetworkManager) head, (String) first, (String) second, (String) third);
                return;
            case 2:
                k6_2 notifier = (k6_2) head;
                e5_2 adUnit = (e5_2) first;
                e3_2 adObject = (e3_2) second;
                LoadingError loadingError = (LoadingError) third;
                qg.e_2.v(notifier, "this$0");
                qg.e_2.v(loadingError, "$error");
                Handler handler = c6_2.a;
                // Renames the thread that runs this task, and the new name stays on that thread
                // after run returns.
                Thread.currentThread().setName("ApdNotifyAdLoadFailed");
                notifier.a.g(adUnit, adObject);
                return;
            case 3:
                w0_2.a((ContextProvider) head, (e5_2) first, (y5_2) second, (AdNetworkInitializationListener) third);
                return;
            case 4:
                n2.a_2 transportScheduler = (n2.a_2) head;
                s_2 transportContext = (s_2) first;
                h callback = (h) second;
                i event = (i) third;
                Logger logger = n2.a_2.f;
                transportScheduler.getClass();
                Logger logger2 = n2.a_2.f;
                try {
                    // The backend is looked up by the transport context's a field, the same value
                    // the warning below prints.
                    j backend = transportScheduler.c.a(((k_2) transportContext).a);
                    // An unregistered name is reported to the callback as an
                    // IllegalArgumentException, and nothing is queued.
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", new Object[]{((k_2) transportContext).a});
                        logger2.warning(message);
                        callback.a(new IllegalArgumentException(message));
                    } else {
                        // The backend decorates the event first, and the decorated event, not the
                        // original, goes into the task handed to guard.i. The callback gets null
                        // once that hand-off returns without throwing.
                        i decoratedEvent = ((h2.e_2) backend).a(event);
                        q2.c_2 guard = transportScheduler.e;
                        androidx.transition.a_2 persistTask = new androidx.transition.a_2(transportScheduler, transportContext, decoratedEvent, 2);
                        ((p2.k_2) guard).i(persistTask);
                        callback.a((Exception) null);
                    }
                } catch (Exception e) {
                    // An exception from lookup, decoration or hand-off is logged and passed to the
                    // callback instead of escaping run.
                    logger2.warning("Error scheduling event " + e.getMessage());
                    callback.a(e);
                }
                return;
            case 5:
                g0_2 dispatcher = (g0_2) head;
                h0_2 listener = (h0_2) first;
                b0_2 periodId = (b0_2) second;
                w_2 loadData = (w_2) third;
                // Calls the listener with the dispatcher's a field as the first argument, ahead of
                // the period id and the load data.
                listener.n(dispatcher.a, periodId, loadData);
                return;
            case 6:
                ca_2.a((ca_2) first, (List) head, (Map) second, (Context) third);
                return;
            case 7:
                ca_2.b((ca_2) head, (aa_2) first, (Map) second, (Context) third);
                return;
            case 8:
                n2_2.b((n2_2) head, (String) first, (com.my.target.e5_2.a_2) second, (Context) third);
                return;
            case 9:
                pa_2.b((pa_2) head, (String) first, (com.my.target.e5_2.a_2) second, (Context) third);
                return;
            case 10:
                c0_2.b((Context) head, (a1_2) first, (p_2) second, (com.my.tracker.obfuscated.w0_2) third);
                return;
            case 11:
                t_2.f((List) head, (String) first, (t_2.b_2) second, (Context) third);
                return;
            case 12:
                PersonalizeApiClient.b((PersonalizeApiClient) head, (PersonalizeApiClient.OnCompleteListener) first, (PersonalizeRequest) second, (String) third);
                return;
            case 13:
                PersonalizeApiClient.c((PersonalizeApiClient) head, (PersonalizeApiClient.OnCompleteListener) first, (PersonalizeRequest) second, (PersonalizeResponse) third);
                return;
            case 14:
                OfferRequest.b((OfferRequest.OnCompleteListener) first, (OfferRequest) second, (List) head, (String) third);
                return;
            case 15:
                PurchasesOrchestrator$Companion$canMakePayments$2$1.b((BillingResult) first, (Callback) second, (BillingClient) third, (List) head);
                return;
            case 16:
                BaseAdLoader$assetDownloadListener$1.a((File) head, (BaseAdLoader$assetDownloadListener$1) first, (DownloadRequest) second, (BaseAdLoader) third);
                return;
            case 17:
                MraidJsLoader$downloadJs$1.a((AssetDownloadListener.DownloadError) head, (DownloadRequest) first, (File) second, (Function1) third);
                return;
            case 18:
                MraidJsLoader$downloadJs$1.b((File) head, (Function1) first, (File) second, (File) third);
                return;
            case 19:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) head, (MediaSourceEventListener) first, (MediaSource.MediaPeriodId) second, (MediaLoadData) third);
                return;
            case 20:
                EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) head;
                f0_2 hub = (f0_2) first;
                w3_2 options = (w3_2) second;
                String path = (String) third;
                // The check of e and the call to d both happen while holding integration.f, so
                // they do not overlap other code synchronized on that object; when e is true, the
                // call is skipped.
                Object lock = integration.f;
                synchronized (lock) {
                    if (!integration.e) {
                        integration.d(hub, options, path);
                    }
                }
                return;
            case 21:
                View view = (View) head;
                Canvas canvas = (Canvas) first;
                ILogger sentryLogger = (ILogger) second;
                CountDownLatch latch = (CountDownLatch) third;
                // Once the casts succeed, the latch is counted down exactly once on every path:
                // after a successful draw, after a logged draw failure, or before rethrowing when
                // logging itself fails. This way a thread waiting on it is always released.
                try {
                    view.draw(canvas);
                } catch (Throwable drawError) {
                    try {
                        sentryLogger.c(i3_2.ERROR, "Taking screenshot failed (view.draw).", drawError);
                    } catch (Throwable logError) {
                        latch.countDown();
                        throw logError;
                    }
                }
                latch.countDown();
                return;
            default:
                io.sentry.android.replay.p_2 recorder = (io.sentry.android.replay.p_2) head;
                Window window = (Window) first;
                Bitmap bitmap = (Bitmap) second;
                View rootView = (View) third;
                qg.e_2.v(recorder, "this$0");
                qg.e_2.v(bitmap, "$bitmap");
                try {
                    // n is cleared before the copy is requested; PixelCopy.request returns at
                    // once, and the result arrives later in the o_2 listener on the handler taken
                    // from recorder.e.b.
                    recorder.n.set(false);
                    PixelCopy.request(window, bitmap, new o_2(recorder, bitmap, rootView), recorder.e.b);
                    return;
                } catch (Throwable captureError) {
                    // If the request throws, the listener will not receive the bitmap, so it is
                    // recycled after the warning is logged.
                    recorder.d.getLogger().c(i3_2.WARNING, "Failed to capture replay recording", captureError);
                    bitmap.recycle();
                    return;
                }
        }
    }
}
