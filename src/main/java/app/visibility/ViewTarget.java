/*
 * Pairs a tracked view's state holder and class name with its callbacks. The label is always null
 * with this constructor.
 */
package app.visibility;

import android.view.View;

import session.TargetCallbacks;

import viewstate.ViewStateHolder;

/**
 * Wraps a tracked view together with its callbacks.
 */
public final class ViewTarget {
    public final TargetCallbacks callbacks;
    public final String viewClassName;
    public final String label;
    public final ViewStateHolder viewState;

    public ViewTarget(View view, TargetCallbacks callbacks) {
        this.viewState = new ViewStateHolder(view);
        // getCanonicalName returns null for anonymous or local view classes, so viewClassName can
        // be null.
        this.viewClassName = view.getClass().getCanonicalName();
        this.callbacks = callbacks;
        this.label = null;
    }
}
