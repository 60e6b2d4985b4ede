/*
 * Wraps a click action so that repeated taps within a fixed window run it only once.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1 clickAction;
    /**
     * Starting at 0 lets the first click through, because the current time is far past 2500 ms.
     */
    public long lastClickTime = 0;

    public DebouncedClickListener(Function1 function1) {
        this.clickAction = function1;
    }

    @Override 
    public void onClick(View v) {
        // Ignore clicks within 2.5 seconds of the last handled one
        if (System.currentTimeMillis() - this.lastClickTime > 2500) {
            // The time is recorded before the action runs, so clicks triggered from inside the
            // action are ignored as well.
            this.lastClickTime = System.currentTimeMillis();
            this.clickAction.invoke(v);
        }
    }
}
