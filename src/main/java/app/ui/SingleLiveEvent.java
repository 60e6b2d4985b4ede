/*
 * Makes a LiveData deliver each set value once: setValue raises a shared pending flag, and every
 * observer is wrapped in a SingleEventObserver that consumes it. A replay of the last value to a
 * new or restarted observer is dropped because the flag is already cleared.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override 
    public void observe(LifecycleOwner owner, Observer observer) {
        if (hasActiveObservers()) {
            // This is only a warning; the extra observer is still registered, though just one
            // observer gets each value.
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override 
    public void setValue(Object t) {
        // The flag must be raised before super.setValue, which dispatches at once to the active
        // observers.
        this.pending.set(true);
        super.setValue(t);
    }
}
