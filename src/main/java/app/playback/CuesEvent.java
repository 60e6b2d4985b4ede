/*
 * Pairs a list of cues with an event-type code for listener dispatch.
 */
package app.playback;

import app.network.ListenerInvoker;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.List;

public final class CuesEvent implements ListenerInvoker, ListenerSet.Event {
    public final int eventType;
    public final List cues;

    public CuesEvent(List list, int eventType) {
        this.eventType = eventType;
        this.cues = list;
    }

    @Override // app.network.ListenerInvoker
    public final void invoke(Object obj) {
        int type = this.eventType;
        List list = this.cues;
        // Type 0 casts obj to PlaybackListener and calls onCues. Any other type, for example 1,
        // passes the same list and a Player.Listener to a static helper, so obj must match the
        // type.
        switch (type) {
            case 0:
                ((PlaybackListener) obj).onCues(list);
                return;
            default:
                io.bidmachine.media3.exoplayer.s_2.e(list, (Player.Listener) obj);
                return;
        }
    }
}
