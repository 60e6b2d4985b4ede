/*
 * Carries one boolean and an event-type code, and delivers the boolean to whatever listener it is
 * handed. invoke switches on the type: 0 and 1 call the shuffle-mode and skip-silence callbacks on
 * a PlaybackListener, and the other types pass the value and a Player.Listener to static helpers.
 * accept ignores the type and hands the value to the given object's c method.
 */
package app.playback;

import app.network.ListenerInvoker;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

public final class BooleanPlayerEvent implements ListenerInvoker, ListenerSet.Event, io.sentry.util.a_2 {
    public final int eventType;
    public final boolean value;

    public BooleanPlayerEvent(boolean value, int eventType) {
        this.eventType = eventType;
        this.value = value;
    }

    @Override // io.sentry.util.a_2
    public final void accept(Object obj) {
        ((io.sentry.hints.g) obj).c(this.value);
    }

    @Override // app.network.ListenerInvoker
    public final void invoke(Object obj) {
        int type = this.eventType;
        boolean enabled = this.value;
        // Each case casts obj, so the caller must pass the listener class that matches the event
        // type or a ClassCastException is thrown.
        switch (type) {
            case 0:
                ((PlaybackListener) obj).onShuffleModeEnabledChanged(enabled);
                return;
            case 1:
                ((PlaybackListener) obj).onSkipSilenceEnabledChanged(enabled);
                return;
            case 2:
                io.bidmachine.media3.exoplayer.v_2.B(enabled, (Player.Listener) obj);
                return;
            case 3:
                io.bidmachine.media3.exoplayer.v_2.k(enabled, (Player.Listener) obj);
                return;
            // Reached for every type except 0 to 3, for example 4 or -1.
            default:
                io.bidmachine.media3.exoplayer.s_2.f(enabled, (Player.Listener) obj);
                return;
        }
    }
}
