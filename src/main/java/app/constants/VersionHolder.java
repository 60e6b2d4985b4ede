/*
 * Holds one shared ContextInitializer, built from the numbers 2 and 0.
 */
package app.constants;

import auth.ContextInitializer;

public abstract class VersionHolder {

  public static final ContextInitializer VERSION = new ContextInitializer(2, 0);

}
