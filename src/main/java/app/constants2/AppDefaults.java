/*
 * Holds one shared static ContextInitializer created with arguments 3 and 0.
 */
package app.constants2;

import auth.ContextInitializer;

public abstract class AppDefaults {
    public static final ContextInitializer defaultSize = new ContextInitializer(3, 0);
}
