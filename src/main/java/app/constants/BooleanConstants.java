/*
 * Holds one shared boxed false for code that needs a Boolean object.
 */
package app.constants;

public abstract class BooleanConstants {

  public static final Boolean FALSE = false;

}
