/*
 * Acts as a FocusMonitor over the lists in TargetRegistry. Focus queries look only at the active
 * targets, while focus changes go to every registered target, active or not.
 */
package app.visibility;

import android.view.View;

import focus.FocusMonitor;

import java.util.Collection;
import java.util.Collections;

import session.Subscription;

/**
 * Reports whether any active target's view has window focus and forwards focus changes to all targets.
 */
public final class WindowFocusHelper extends FocusMonitor {
    public static final WindowFocusHelper INSTANCE = new WindowFocusHelper(2);

    public WindowFocusHelper(int kind) {
        super(kind);
    }

    @Override
    public final boolean hasWindowFocus() {
        Collection<Subscription> targets = Collections.unmodifiableCollection(TargetRegistry.INSTANCE.activeTargets);
        for (Subscription sub : targets) {
            // The view is held by reference and may already be gone. A cleared reference is
            // skipped, and the first view found with window focus ends the scan.
            View view = (View) sub.viewReference.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void dispatchWindowFocus(boolean hasFocus) {
        // Uses allTargets rather than activeTargets, so inactive targets also receive the new
        // focus state.
        Collection<Subscription> targets = Collections.unmodifiableCollection(TargetRegistry.INSTANCE.allTargets);
        for (Subscription sub : targets) {
            sub.statePublisher.setWindowFocus(hasFocus);
        }
    }
}
