package app.tts;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
	public final ScreenReader screenReader;

	@Override
    public final void onInit(final int status) {
		final ScreenReader screenReader = this.screenReader;
		Intrinsics.checkNotNullParameter(screenReader, "this$0");
		// Only ERROR (-1) counts as failure; any other status marks the engine ready.
		screenReader.ttsReady = (status != TextToSpeech.ERROR);
		if (!screenReader.ttsReady) {
			Toast.makeText(
				screenReader.context.getApplicationContext(),
				"There was an error with the TTS initialization",
				Toast.LENGTH_LONG
			).show();
		}
		// Start reading that was requested before the engine was ready
		if (screenReader.pendingStart) {
			// The flag is cleared before startReading, so a start request is handled once. This
			// block runs even when initialization failed.
			screenReader.pendingStart = false;
			screenReader.startReading();
		}
	}

	public TtsInitListener(ScreenReader screenReader) {
		this.screenReader = screenReader;
	}
}
