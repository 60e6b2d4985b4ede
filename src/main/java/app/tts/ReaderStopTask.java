/*
 * A Runnable that clears the ScreenReader's playing state. In mode 0 it also shows a long toast
 * saying no further chapter has text to read, once for each registered listener.
 */
package app.tts;

import android.widget.Toast;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderStopTask implements Runnable {
	public final ScreenReader screenReader;

	public final int mode;

	@Override
    public final void run() {
		int n = mode;
		ScreenReader screenReader = this.screenReader;
		switch (n) {
			case 0: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");
				screenReader.setPlaying(false);
				Iterator iterator = screenReader.listeners.iterator();
				while (iterator.hasNext()) {
					// Each listener is cast to ScreenReaderFragment, so any other ReaderChapter
					// implementation throws ClassCastException. The toast uses the activity's
					// application context.
					ReaderChapter reader = (ReaderChapter) iterator.next();
					Toast.makeText(
							((ScreenReaderFragment) reader).requireActivity().getApplicationContext(),
							"No further chapter contains text to read",
							Toast.LENGTH_LONG
					).show();
				}
				break;
			}
			// Any mode other than 0 only clears playing. UtteranceRunnable posts this with mode 1
			// after the last chapter finishes.
			default: {
				Intrinsics.checkNotNullParameter(screenReader, "this$0");

				screenReader.setPlaying(false);
				break;
			}
		}
	}

	public ReaderStopTask(ScreenReader screenReader, int mode) {
		this.mode = mode;
		this.screenReader = screenReader;
	}
}
