/*
 * Groups a named list of items with a timestamp value.
 */
package app.model2;

import java.util.ArrayList;

public final class ItemBundle {
    public String name;
    public ArrayList items;
    public long timestamp;
}
