package app.util;

/**
 * The bookshelf's sorting order travels as an int, 1 to 4 (0 stands for null): title ascending,
 * title descending, author ascending, author descending.
 */
public final class EnumUtils {
    private static final String[] SORTING_ORDER_NAMES = {"TITLE_ASC", "TITLE_DESC", "AUTHOR_ASC", "AUTHOR_DESC"};

    /** Throws NullPointerException naming the parameter when the order is 0 (null). */
    public static void checkNotNull(int sortingOrder, String name) {
        if (sortingOrder == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The order's name, e.g. "TITLE_ASC" for 1; "null" for 0. */
    public static String sortingOrderName(int sortingOrder) {
        return sortingOrder == 0 ? "null" : SORTING_ORDER_NAMES[sortingOrder - 1];
    }
}
