/*
 * Turns the system's audio-becoming-noisy broadcast into a request to stop playing, run on the
 * handler's thread. onReceive filters on the action and posts this same object; run then checks
 * the registration flag before asking the listener's owner to set play-when-ready to false.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import audio.NoisyAudioManager;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver implements Runnable {

    public final NoisyAudioManager player;

    public final Handler handler;

    public final PlayerEventListener controller;

    public AudioBecomingNoisyReceiver(NoisyAudioManager noisyAudioManager, Handler handler, PlayerEventListener listener) {
        this.player = noisyAudioManager;
        this.handler = handler;
        this.controller = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            // Posting moves the work off the broadcast callback. The runnable can still be queued
            // when the flag is later cleared.
            this.handler.post(this);
        }
    }

    @Override
    public final void run() {
        // A post queued before the receiver was unregistered does nothing here.
        if (this.player.receiverRegistered) {
            this.controller.owner.updatePlayWhenReady(false, -1, 3);
        }
    }
}
