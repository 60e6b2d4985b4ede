/*
 * Owns the SQLite schema for stories: a single table keyed by identifier. Chapter name, title and
 * text are required, and bookmark and read are optional integers. Any version change, upward or
 * downward, drops the existing tables and rebuilds an empty table, so stored rows do not survive a
 * version change.
 */
package story.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StoryDbHelper extends SQLiteOpenHelper {

    public StoryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Because identifier is the primary key, inserting a duplicate identifier fails unless the
        // insert uses a conflict strategy.
        database.execSQL("CREATE TABLE stories(identifier text primary key, chapter_name text not null, story_title text not null, story_text text not null, bookmark int, read int );");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (database != null) {
            // Drop failures are swallowed, so the CREATE below still runs. Any fts_stories table
            // in the file is removed along with stories.
            try {
                database.execSQL("DROP TABLE IF EXISTS fts_stories;");
                database.execSQL("DROP TABLE IF EXISTS stories;");
            } catch (Exception unused) {
            }
        }
        database.execSQL("CREATE TABLE stories(identifier text primary key, chapter_name text not null, story_title text not null, story_text text not null, bookmark int, read int );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Same steps as onDowngrade: version numbers are ignored and every upgrade wipes the data.
        if (database != null) {
            try {
                database.execSQL("DROP TABLE IF EXISTS fts_stories;");
                database.execSQL("DROP TABLE IF EXISTS stories;");
            } catch (Exception unused) {
            }
        }
        database.execSQL("CREATE TABLE stories(identifier text primary key, chapter_name text not null, story_title text not null, story_text text not null, bookmark int, read int );");
    }
}
