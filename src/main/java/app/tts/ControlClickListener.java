/*
 * Handles the reader's text-to-speech control buttons. One listener class serves five buttons,
 * told apart by the mode given at construction. Each branch reads the fragment's ScreenReader,
 * throws if it has not been assigned yet, changes playback, and logs a named event through the
 * fragment's tracker. The exception is the fast-forward and fast-back branches, which log only
 * when they fall through to a chapter button.
 */
package app.tts;

import android.view.View;

import app.reader.ReaderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlClickListener implements View.OnClickListener {
	public final ScreenReaderFragment screenReader;

	/**
	 * 0 toggles pause and resume, 1 fast-forwards, 2 goes to the next chapter, 3 goes back, and
	 * any other value goes to the previous chapter.
	 */
	public final int mode;

	@Override
    public final void onClick(final View view) {
		final int mode = this.mode;
		final ScreenReaderFragment screenReader = this.screenReader;
		switch (mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				ScreenReader screenReader2 = screenReader.screenReader;
				if (screenReader2 == null) {
					// throwUninitializedPropertyAccessException always throws, so the throw null
					// after it is never reached.
					Intrinsics.throwUninitializedPropertyAccessException("screenReader");
					throw null;
				}
				// Resume calls skip(1) before setPlaying(true). Pause sets paused first and then
				// stops the engine, so the next click takes the resume path.
				if (screenReader2.paused) {
					screenReader2.skip(1);
					screenReader2.setPlaying(true);
					screenReader.tracker().trackEvent("Reader Audio Resume");
					break;
				}
				screenReader2.paused = true;
				screenReader2.tts.stop();
				screenReader2.setPlaying(false);
				screenReader.tracker().trackEvent("Reader Audio Pause");
				break;
			}
			case 1: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				final ScreenReader screenReader3 = screenReader.screenReader;
				if (screenReader3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("screenReader");
					throw null;
				}
				// When skip(2) returns false, the click is handed to the next-chapter button and
				// logged. When it returns true, nothing is logged.
				if (!screenReader3.skip(2)) {
					final ReaderBinding binding = screenReader.binding;
					// Throws NullPointerException if the fragment holds no binding at the moment
					// of the click.
					Intrinsics.checkNotNull(binding);
					binding.nextChapterButton.callOnClick();
					screenReader.tracker().trackEvent("Reader Audio Fast Forward ");
					break;
				}
				break;
			}
			case 2: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				final ScreenReader screenReader4 = screenReader.screenReader;
				if (screenReader4 != null) {
					screenReader4.nextChapter();
					screenReader.tracker().trackEvent("Reader Audio Next Chapter");
					break;
				}
				Intrinsics.throwUninitializedPropertyAccessException("screenReader");
				throw null;
			}
			case 3: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				final ScreenReader screenReader5 = screenReader.screenReader;
				if (screenReader5 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("screenReader");
					throw null;
				}
				if (!screenReader5.skip(3)) {
					final ReaderBinding binding = screenReader.binding;
					Intrinsics.checkNotNull(binding);
					binding.prevChapterButton.callOnClick();
					screenReader.tracker().trackEvent("Reader Audio Fast Back");
					break;
				}
				break;
			}
			default: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				final ScreenReader screenReader6 = screenReader.screenReader;
				if (screenReader6 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("screenReader");
					throw null;
				}
				// Steps back one chapter, e.g. from index 4 to 3 through setChapterIndex. It then
				// clears paused, stops any speech in progress and starts reading the new chapter.
				screenReader6.setChapterIndex(screenReader6.chapterIndex - 1);
				screenReader6.paused = false;
				if (screenReader6.tts.isSpeaking())
					screenReader6.tts.stop();
				screenReader6.startReading();
				screenReader.tracker().trackEvent("Reader Audio Prev Chapter");
			}
		}
	}

	public ControlClickListener(ScreenReaderFragment screenReader, int mode) {
		this.mode = mode;
		this.screenReader = screenReader;
	}
}
