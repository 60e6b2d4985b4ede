/*
 * Reports the calling controller by wrapping a.getCurrentControllerInfo() in a new RemoteUserInfo
 * on each call to c.
 */
package android.support.v4.media.session;

import android.content.Context;

import androidx.media.MediaSessionManager;

public class c0_2
extends a0_2 {
    public c0_2(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public final MediaSessionManager.RemoteUserInfo c() {
        return new MediaSessionManager.RemoteUserInfo(a.getCurrentControllerInfo());
    }

    @Override
    public final void b(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
    }
}
