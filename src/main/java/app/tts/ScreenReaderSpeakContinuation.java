/*
 * Keeps the suspended state of ScreenReader.speak between resumptions. invokeSuspend stores the
 * resumed value, sets the top bit of state (Integer.MIN_VALUE) while keeping the lower bits, and
 * calls speak again with this object.
 */
package app.tts;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScreenReaderSpeakContinuation extends ContinuationImpl {
	public final ScreenReader screenReader;
	public ScreenReader screenReader2;
	public int state;
	public Object result;

	@Override
    public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return this.screenReader.speak(null, this);
	}

	public ScreenReaderSpeakContinuation(final ScreenReader screenReader, final Continuation continuation) {
		super(continuation);
		this.screenReader = screenReader;
	}
}
