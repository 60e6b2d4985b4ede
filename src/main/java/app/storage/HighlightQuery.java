/*
 * Runs a prepared Room query and returns at most one Highlight, built from the first row. call
 * resolves each column index by name, maps nullable columns to null, and rebuilds STYLE, LOCATIONS
 * and TEXT through the DAO's converters. Unlike the list query, it releases the RoomSQLiteQuery in
 * the same finally block that closes the cursor, so the query is given back after the first call.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.quanenex.model.HighlightConverters;

import java.util.concurrent.Callable;

import org.readium.r2.shared.publication.Locator;

public final class HighlightQuery implements Callable {
    public final ReaderDao dao;
    public final RoomSQLiteQuery query;

    public HighlightQuery(ReaderDao readerDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = readerDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ReaderDao readerDao = this.dao;
        RoomDatabase roomDatabase = readerDao.database;
        HighlightConverters converters = readerDao.converters;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        Highlight highlight;
        try {
            // Throws before any row is read if the result lacks one of the named columns.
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
            // Stays null when the cursor has no rows, so a query with no match yields null rather
            // than an exception.
            highlight = null;
            // Reads only the first row. Any later rows are ignored.
            if (cursor.moveToFirst()) {
                // ID, TINT and TOTAL_PROGRESSION are primitives in Highlight and are read with no
                // null check.
                long id = cursor.getLong(idIndex);
                Long creation = cursor.isNull(creationIndex) ? null : Long.valueOf(cursor.getLong(creationIndex));
                String bookId = cursor.isNull(bookIdIndex) ? null : cursor.getString(bookIdIndex);
                Highlight.Style style = converters.styleFromString(cursor.isNull(styleIndex) ? null : cursor.getString(styleIndex));
                int tint = cursor.getInt(tintIndex);
                String href = cursor.isNull(hrefIndex) ? null : cursor.getString(hrefIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                double totalProgression = cursor.getDouble(progressionIndex);
                Locator.Locations locations = converters.locationsFromString(cursor.isNull(locationsIndex) ? null : cursor.getString(locationsIndex));
                Locator.Text text = converters.textFromString(cursor.isNull(textIndex) ? null : cursor.getString(textIndex));
                String annotation = cursor.isNull(annotationIndex) ? null : cursor.getString(annotationIndex);
                highlight = new Highlight(id, creation, bookId, style, tint, href, type, title, totalProgression, locations, text, annotation);
            }
        } finally {
            // The cursor is closed before the query is released, and both steps run even when
            // reading a column or converting a value throws.
            cursor.close();
            roomSQLiteQuery.release();
        }
        return highlight;
    }
}
