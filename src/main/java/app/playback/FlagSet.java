/*
 * addValue passes a flag to the flags object's a method only when add is true. A false add only
 * null-checks the object.
 */
package app.playback;

import com.appodeal.ads.m4_2;

public final class FlagSet {
    public final m4_2 flags = new m4_2(4);

    public final void addValue(int flag, boolean add) {
        m4_2 flagBuilder = this.flags;
        if (add) {
            flagBuilder.a(flag);
        } else {
            flagBuilder.getClass();
        }
    }
}
