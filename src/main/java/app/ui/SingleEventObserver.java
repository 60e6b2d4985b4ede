/*
 * Forwards a LiveData value to the wrapped observer only while the pending flag of its
 * SingleLiveEvent is set.
 */
package app.ui;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent liveEvent;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.liveEvent = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object t) {
        // Deliver each value at most once
        if (this.liveEvent.pending.compareAndSet(true, false)) {
            // compareAndSet clears the flag in the same step, so when several wrappers observe one
            // event, only the first to run receives the value.
            this.observer.onChanged(t);
        }
    }
}
