/*
 * Holds a single Android Context in a final field set once by the constructor.
 */
package app.book;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        super();
        this.context = context;
    }
}
