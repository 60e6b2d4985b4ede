/*
 * Pairs a float volume with an event-type code for listener dispatch.
 */
package app.playback;

import app.network.ListenerInvoker;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

public final class VolumeChangeEvent implements ListenerInvoker, ListenerSet.Event {
    public final int eventType;
    public final float volume;

    public VolumeChangeEvent(float volume, int eventType) {
        this.eventType = eventType;
        this.volume = volume;
    }

    @Override // app.network.ListenerInvoker
    public final void invoke(Object obj) {
        int type = this.eventType;
        float value = this.volume;
        // Type 0 casts obj to PlaybackListener and calls onVolumeChanged. Any other type, for
        // example 1, passes the value and a Player.Listener to a static helper, so obj must match
        // the type.
        switch (type) {
            case 0:
                ((PlaybackListener) obj).onVolumeChanged(value);
                return;
            default:
                io.bidmachine.media3.exoplayer.v_2.f(value, (Player.Listener) obj);
                return;
        }
    }
}
