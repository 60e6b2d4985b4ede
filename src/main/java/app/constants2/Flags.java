/*
 * Holds one shared Boolean constant whose value is FALSE.
 */
package app.constants2;

public abstract class Flags {
    public static final Boolean disabled = Boolean.FALSE;
}
