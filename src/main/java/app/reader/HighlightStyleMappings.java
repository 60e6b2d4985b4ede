/*
 * Lookup table from a Highlight.Style ordinal to a case number: HIGHLIGHT gives 1, UNDERLINE gives
 * 2 and any other constant gives 0. Each store is guarded, so a constant missing at run time
 * leaves its slot at 0.
 */
package app.reader;

import in.ralmerio.quanenex.model.Highlight;

public abstract class HighlightStyleMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Highlight.Style.values().length];
        try {
            mapping[Highlight.Style.HIGHLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Highlight.Style.UNDERLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
