/*
 * Keeps the given context and constructs a helper for the story database at schema version 4.
 */
package story.storage;

import android.content.Context;

public final class StoryStore {

    public final Context context;

    public StoryStore(Context context) {
        new StoryDbHelper(context, "__hs__db_shlokas", null, 4);
        this.context = context;
    }
}
