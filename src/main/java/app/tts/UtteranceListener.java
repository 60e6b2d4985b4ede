/*
 * Receives text-to-speech progress callbacks, which may arrive off the main thread. Start and done
 * events are posted to the main looper as UtteranceRunnable tasks, while errors are only logged.
 * Utterance IDs are treated as decimal indexes into screenReader.sentences.
 */
package app.tts;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;

import app.storage.DebugFlags;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class UtteranceListener extends UtteranceProgressListener {
	public static final int DEFAULT_VALUE;

	public final ScreenReader screenReader;

	@Override
    public final void onDone(final String s) {
		// The (String, ScreenReader) constructor sets mode 1, the end-of-utterance path. onStart
		// uses the other argument order to get mode 0.
		new Handler(
			Looper.getMainLooper()
		).post(
			new UtteranceRunnable(
				s,
				screenReader
			)
		);
	}

	@Override
    public final void onError(final String s) {
		// parseInt throws NumberFormatException for an ID that is not a decimal integer. get
		// throws if the index is outside the sentence list.
		Intrinsics.checkNotNull(s);
		final Throwable t = new Throwable(
			"Error saying: " + screenReader.sentences.get(
				Integer.parseInt(
                    s
				)
			)
		);
		// The error is logged only when debug logging is on and at least one Timber tree is planted.
		if (DebugFlags.enabled) {
			if (Timber.treeCount() > 0) {
				Timber.e(t);
			}
		}
	}

	@Override
    public final void onStart(final String s) {
		new Handler(Looper.getMainLooper()).post(
			new UtteranceRunnable(
				screenReader,
				s
			)
		);
	}

	static {
		DEFAULT_VALUE = 0;
	}

	public UtteranceListener(ScreenReader screenReader) {
		super();
		this.screenReader = screenReader;
	}
}
