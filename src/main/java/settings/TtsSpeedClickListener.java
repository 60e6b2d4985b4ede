/*
 * Changes the controller's shared TTS speed in steps of 0.25, shows it with an x suffix and saves
 * it under tts_speed in the controller's preferences. Mode 0 slows down and any other mode speeds
 * up.
 */
package settings;

import android.view.View;
import android.widget.TextView;

/**
 * TTS Speed click listener for decrement (mode 0) and increment buttons.
 */
public final class TtsSpeedClickListener implements View.OnClickListener {

    public final int mode;
    public final ReaderSettings controller;
    public final TextView speedView;

    public TtsSpeedClickListener(ReaderSettings controller, TextView speedView, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.speedView = speedView;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            // Steps down only if the result stays at or above 0.25. For example, 0.5 becomes 0.25,
            // while at 0.25 the click changes nothing, not even the text or the stored value.
            if (controller.ttsSpeed - 0.25f >= 0.25f) {
                controller.ttsSpeed -= 0.25f;
                speedView.setText(String.valueOf(controller.ttsSpeed) + "x");
                controller.prefs.edit().putFloat("tts_speed", controller.ttsSpeed).apply();
            }
        } else {
            // Upper bound 4.0: from 3.75 a click gives 4.0, and from 4.0 the click is ignored.
            // Steps of 0.25 are exact in float, so the bound checks compare exactly.
            if (controller.ttsSpeed + 0.25f <= 4.0f) {
                controller.ttsSpeed += 0.25f;
                speedView.setText(String.valueOf(controller.ttsSpeed) + "x");
                controller.prefs.edit().putFloat("tts_speed", controller.ttsSpeed).apply();
            }
        }
    }
}
