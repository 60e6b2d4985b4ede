/*
 * Applies one utterance event to the ScreenReader on the main thread. Mode 0 (start) updates the
 * current sentence and shows its text in every listening fragment. Mode 1 (done) moves to the next
 * chapter, or stops after the last sentence of the last chapter. The two constructors differ only
 * in argument order, and that order picks the mode.
 */
package app.tts;

import android.os.Handler;
import android.os.Looper;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import app.reader.ReaderBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UtteranceRunnable implements Runnable {
	public final String text;

	public final int mode;

	public final ScreenReader screenReader;

	@Override
    public final void run() {
		int mode = this.mode;
		String text = this.text;
		ScreenReader screenReader = this.screenReader;
		switch (mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");

				Intrinsics.checkNotNull(text);
				// onSentenceStarted runs before sentenceIndex is read below. A sentenceIndex of -1
				// shows sentence 0 instead.
				screenReader.onSentenceStarted(Integer.parseInt(text));

				ArrayList line = screenReader.sentences;
				String text2 = (String) line.get(screenReader.sentenceIndex != -1 ? screenReader.sentenceIndex : 0);
				Iterator iterator = screenReader.listeners.iterator();
				while (iterator.hasNext()) {
					ReaderChapter reader = (ReaderChapter) iterator.next();
					ScreenReaderFragment fragment = (ScreenReaderFragment) reader;

					Intrinsics.checkNotNullParameter(text2, "text");

					ReaderBinding binding = fragment.binding;
					Intrinsics.checkNotNull(binding);

					binding.sentenceText.setText(text2);
					ReaderBinding binding2 = fragment.binding;
					Intrinsics.checkNotNull(binding2);
					// Uniform auto-sizing scales the sentence text to fit the view's bounds.
					TextViewCompat.setAutoSizeTextTypeWithDefaults(binding2.sentenceText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
				}
				break;
			}
			default: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				// The last sentence of the chapter has been spoken
				if (StringsKt.equals(
						text, String.valueOf(screenReader.sentences.size() - 1), false)
				)
					if (screenReader.chapters.size() - 1 == screenReader.chapterIndex) {
						// The last chapter has ended. With 12 sentences, only ID "11" gets here,
						// and with 5 chapters only at chapterIndex 4. The comparison is on
						// strings, so "011" would not match.
						screenReader.paused = false;
						screenReader.tts.stop();
						screenReader.setPlaying(false);
						// playing is already false here, and the posted ReaderStopTask in mode 1
						// clears it again on a later main-loop turn.
						new Handler(Looper.getMainLooper()).post(new ReaderStopTask(
								screenReader, 1));
					} else {
						// Only the last sentence of an earlier chapter gets here. Any other ID
						// does nothing in mode 1.
						screenReader.nextChapter();
					}
				break;
			}
		}
	}

	public UtteranceRunnable(ScreenReader screenReader, String text) {
		this.mode = 0;
		this.screenReader = screenReader;
		this.text = text;
	}

	public UtteranceRunnable(String text, ScreenReader screenReader) {
		this.mode = 1;
		this.text = text;
		this.screenReader = screenReader;
	}
}
