/*
 * Exception type with one shared INSTANCE that callers can reuse instead of allocating a new one.
 */
package app.reader;

public final class EmptyException extends Exception {
   public static final EmptyException INSTANCE = new EmptyException();
}
