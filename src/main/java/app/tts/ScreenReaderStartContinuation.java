/*
 * Keeps the suspended state of ScreenReader.start between resumptions. invokeSuspend records the
 * resumed value, sets the top bit of state without touching its lower bits, and re-enters start
 * with this object.
 */
package app.tts;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScreenReaderStartContinuation extends ContinuationImpl {
	public final ScreenReader screenReader;
	public ScreenReader screenReader2;
	public int state;
	public Object result;

	public ScreenReaderStartContinuation(final ScreenReader screenReader, final Continuation continuation) {
		super(continuation);
		this.screenReader = screenReader;
	}

	@Override
    public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return ScreenReader.start(this.screenReader, this);
	}
}
