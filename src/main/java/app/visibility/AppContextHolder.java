/*
 * A single shared INSTANCE whose context field stays null until some code assigns it.
 */
package app.visibility;

import android.content.Context;

/**
 * Holds the application context.
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context context;
}
