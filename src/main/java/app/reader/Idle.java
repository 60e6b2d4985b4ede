/*
 * Singleton load state with no fields, compared by identity with INSTANCE.
 */
package app.reader;

public final class Idle extends CombinedLoadStates {
    public static final Idle INSTANCE = new Idle();
}
