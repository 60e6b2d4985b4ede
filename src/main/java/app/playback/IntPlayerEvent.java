/*
 * Carries one int and an event-type code and routes the int to a listener. In invoke, type 0 calls
 * onRepeatModeChanged on a PlaybackListener, and the other types hand the value and a
 * Player.Listener to one of two static helpers. accept ignores the type and passes the value with
 * a DRM EventDispatcher to a helper.
 */
package app.playback;

import app.network.EventMarker;
import app.network.ListenerInvoker;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

public final class IntPlayerEvent implements ListenerInvoker, EventMarker, ListenerSet.Event, Consumer {
    public final int eventType;
    /**
     * Holds the int for every event type, not only type 0.
     */
    public final int repeatMode;

    public IntPlayerEvent(int value, int eventType) {
        this.eventType = eventType;
        this.repeatMode = value;
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public final void accept(Object obj) {
        // obj must be a DrmSessionEventListener.EventDispatcher, or the cast throws.
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) obj;
        io.bidmachine.media3.exoplayer.drm.e_2.a(this.repeatMode, eventDispatcher);
    }

    @Override // app.network.ListenerInvoker
    public final void invoke(Object obj) {
        int type = this.eventType;
        int value = this.repeatMode;
        // Only 0 and 2 have their own cases, so type 1 falls through to the default helper.
        switch (type) {
            case 0:
                ((PlaybackListener) obj).onRepeatModeChanged(value);
                return;
            case 2:
                io.bidmachine.media3.exoplayer.v_2.p(value, (Player.Listener) obj);
                return;
            // Reached for type 1 and every type except 0 and 2, for example 5.
            default:
                io.bidmachine.media3.exoplayer.v_2.r(value, (Player.Listener) obj);
                return;
        }
    }
}
