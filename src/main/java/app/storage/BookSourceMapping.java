/*
 * Maps each BookSource ordinal to a case number for switches: PRE_PACKAGED 1, USER_IMPORTED 2,
 * REMOTE 3, DOWNLOADED_FROM_EXPLORE 4. If a constant is absent at run time, its NoSuchFieldError
 * is caught and its slot stays 0.
 */
package app.storage;

import in.ralmerio.quanenex.model.BookSource;

public abstract class BookSourceMapping {
    public static final int[] $SwitchMap$in$ralmerio$quanenex$model$BookSource;

    static {
        int[] iArr = new int[BookSource.values().length];
        try {
            iArr[BookSource.PRE_PACKAGED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BookSource.USER_IMPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[BookSource.REMOTE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[BookSource.DOWNLOADED_FROM_EXPLORE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$in$ralmerio$quanenex$model$BookSource = iArr;
    }
}
