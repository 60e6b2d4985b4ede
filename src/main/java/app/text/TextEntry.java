/*
 * A final TextBase subclass that only passes its style string upward.
 */
package app.text;

public final class TextEntry extends TextBase {
    public TextEntry(String style) {
        super(style);
    }
}
