/*
 * Runs a prepared Room query and turns every result row into a Highlight. call first looks up each
 * column index by name, then walks the cursor. Nullable columns become null, and STYLE, LOCATIONS
 * and TEXT go through the DAO's converters to rebuild their objects. The cursor is closed on every
 * path, but the RoomSQLiteQuery is released only in finalize, so the same task can run its query
 * more than once.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.quanenex.model.HighlightConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.readium.r2.shared.publication.Locator;

public final class HighlightListQuery implements Callable {
    public final ReaderDao dao;
    public final RoomSQLiteQuery query;

    public HighlightListQuery(ReaderDao readerDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = readerDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ReaderDao readerDao = this.dao;
        RoomDatabase roomDatabase = readerDao.database;
        HighlightConverters converters = readerDao.converters;
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        ArrayList<Highlight> list;
        try {
            // getColumnIndexOrThrow throws if a named column is absent, so the query must select
            // all twelve highlights columns, in any order.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
            int creationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "BOOK_ID");
            int styleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STYLE");
            int tintIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TINT");
            int hrefIndex = CursorUtil.getColumnIndexOrThrow(cursor, "HREF");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TYPE");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TITLE");
            int progressionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_PROGRESSION");
            int locationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATIONS");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TEXT");
            int annotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ANNOTATION");
            // Sized by the row count. A query with no rows returns an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // ID, TINT and TOTAL_PROGRESSION are read with no null check because Highlight
                // takes primitives for them.
                long id = cursor.getLong(idIndex);
                Long creation = cursor.isNull(creationIndex) ? null : Long.valueOf(cursor.getLong(creationIndex));
                String bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                // A NULL STYLE column is passed to the converter as null, and the converter
                // decides the resulting Style.
                Highlight.Style style = converters.styleFromString(cursor.isNull(styleIndex) ? null : cursor.getString(styleIndex));
                int tint = cursor.getInt(tintIndex);
                String href = cursor.isNull(hrefIndex) ? null : cursor.getString(hrefIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                double totalProgression = cursor.getDouble(progressionIndex);
                Locator.Locations locations = converters.locationsFromString(cursor.isNull(locationsIndex) ? null : cursor.getString(locationsIndex));
                Locator.Text text = converters.textFromString(cursor.isNull(textIndex) ? null : cursor.getString(textIndex));
                String annotation = cursor.isNull(annotationIndex) ? null : cursor.getString(annotationIndex);
                list.add(new Highlight(id, creation, bookId, style, tint, href, type, title, totalProgression, locations, text, annotation));
            }
        } finally {
            // Closing in finally frees the cursor even when a lookup or converter throws, and the
            // exception still propagates to the caller.
            cursor.close();
        }
        return list;
    }

    // The query may be run again, so it is only released once this task is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
