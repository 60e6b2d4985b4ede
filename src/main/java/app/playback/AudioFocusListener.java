/*
 * Forwards audio focus changes from the system callback to the handler's thread.
 * onAudioFocusChange wraps the focus change code in a task and posts it, so the change is handled
 * on that thread, not on the caller's.
 */
package app.playback;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusController audioFocusManager;

    public final Handler handler;

    public AudioFocusListener(AudioFocusController audioFocusManager, Handler handler) {
        this.audioFocusManager = audioFocusManager;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        // The task is built fresh for each change and holds the raw focus code, with 1 and this
        // listener.
        androidx.core.content.res.a_2 focusTask = new androidx.core.content.res.a_2(i, 1, this);
        Handler handler = this.handler;
        handler.post(focusTask);
    }
}
