/*
 * Packs a target, an int argument, a payload and a kind code into one Runnable, so that any of ten
 * different callbacks can be posted and run later. run() copies the four final fields into locals
 * and switches on the kind. Each case casts the target and payload to the types that case expects
 * and forwards the int. A wrong type for a kind throws ClassCastException only when run()
 * executes, not at construction. The two constructors store the same fields but take arg and
 * payload in opposite order.
 */
package androidx.profileinstaller;

import android.util.Pair;

import com.applovin.exoplayer2.d.g;
import com.applovin.exoplayer2.l.p_2;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.l0_2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import app.playback.PlaybackSession;

import analytics.AnalyticsCollector;
import analytics.DefaultAnalyticsCollector;

import app.network.ListenerEvent;
import app.network.ScreenReader;

import callback.ReportCallback;

import events.DownloadCallback;
import events.StateListener;

import media.MediaPeriodId;

/**
 * Runs one of several deferred actions; {@link #c} selects the action.
 */
public final class a_2 implements Runnable {
    /**
     * Branch selector for run(); 0 to 8 have their own cases, and every other value takes the
     * default branch.
     */
    public final int c;
    /**
     * Object acted on; its required type depends on c.
     */
    public final Object f;
    /**
     * Int forwarded to the chosen call; in case 6 the value -1 means no flag is recorded.
     */
    public final int d;
    /**
     * Second object; its required type depends on c.
     */
    public final Object e;

    /**
     * Parameter order is target, arg, payload, kind; the overload at the end takes payload before
     * arg.
     */
    public a_2(Object target, int arg, Object payload, int kind) {
        this.c = kind;
        this.f = target;
        this.d = arg;
        this.e = payload;
    }

    @Override
    public final void run() {
        int kind = this.c;
        int arg = this.d;
        Object payload = this.e;
        Object target = this.f;
        switch (kind) {
            case 0:
                ((DeviceProfileWriter) target).b.b(arg, payload);
                return;
            // Cases 1, 2, 3, 7, 8 and the default pass target, payload and arg to a single method,
            // each in the parameter order that method declares.
            case 1:
                ((ProfileInstaller.DiagnosticsCallback) target).b(arg, payload);
                return;
            case 2:
                g.a_2.b((g.a_2) target, (g) payload, arg);
                return;
            case 3:
                p_2.b((CopyOnWriteArraySet) target, arg, (p_2.a_2) payload);
                return;
            case 4:
                ReportCallback reportCallback = (ReportCallback) target;
                // The Pair must hold a boxed Integer in first and a MediaPeriodId in second; a
                // null first throws NullPointerException when it is unboxed.
                Pair pair = (Pair) payload;
                // The collector is reached through the callback's owner, which must be a
                // PlaybackSession for the cast to succeed.
                AnalyticsCollector analyticsCollector = ((PlaybackSession) reportCallback.owner).analyticsCollector;
                int intValue = ((Integer) pair.first).intValue();
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((DefaultAnalyticsCollector) analyticsCollector).onStateChanged(intValue, mediaPeriodId, arg);
                return;
            case 5:
                DownloadCallback downloadCallback = (DownloadCallback) target;
                StateListener stateListener = (StateListener) payload;
                // These getClass() calls act as null checks: a null callback or listener throws
                // before onStateChanged is reached.
                downloadCallback.getClass();
                stateListener.getClass();
                stateListener.onStateChanged(downloadCallback.index, downloadCallback.periodId, arg);
                return;
            case 6:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) target;
                ListenerEvent listenerEvent = (ListenerEvent) payload;
                // The iterator of a CopyOnWriteArraySet walks a snapshot, so readers added or
                // removed during the loop don't disturb it. Example: arg 3 with two unreleased
                // readers adds 3 to both flag sets, marks both for flushing and invokes the event
                // twice.
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ScreenReader screenReader = (ScreenReader) it.next();
                    if (!screenReader.released) {
                        // The flag is set before the event runs, so the listener already sees it.
                        if (arg != -1) {
                            screenReader.flags.add(arg);
                        }
                        screenReader.needsFlush = true;
                        listenerEvent.invoke(screenReader.listener);
                    }
                }
                return;
            case 7:
                ListenerSet.b((CopyOnWriteArraySet) target, arg, (ListenerSet.Event) payload);
                return;
            case 8:
                l0_2.g((l0_2) target, (Pair) payload, arg);
                return;
            // Handles kind 9 and also any value outside 0 to 8.
            default:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) payload, arg);
                return;
        }
    }

    /**
     * Fills the same fields as the first constructor; only the parameter order differs.
     */
    public a_2(Object target, Object payload, int arg, int kind) {
        this.c = kind;
        this.f = target;
        this.e = payload;
        this.d = arg;
    }
}
