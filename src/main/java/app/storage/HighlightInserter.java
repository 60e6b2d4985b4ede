/*
 * Room insertion adapter that writes a Highlight as one row of the highlights table. createQuery
 * gives an INSERT OR REPLACE, so a row that clashes with an existing key or unique constraint
 * replaces the old row. bind fills the twelve placeholders in column order from the Highlight,
 * turning style, locations and text into strings through the DAO's converters.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.Highlight;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightInserter extends EntityInsertionAdapter {
    public final ReaderDao dao;

    /**
     * bind reaches the converters through this ReaderDao. A null database makes
     * checkNotNullParameter throw.
     */
    public HighlightInserter(ReaderDao readerDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = readerDao;
        Intrinsics.checkNotNullParameter(roomDatabase, "database");
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL for the ID column, so a Highlight whose id is 0
        // is inserted without an explicit id value.
        return "INSERT OR REPLACE INTO `highlights` (`ID`,`CREATION_DATE`,`BOOK_ID`,`STYLE`,`TINT`,`HREF`,`TYPE`,`TITLE`,`TOTAL_PROGRESSION`,`LOCATIONS`,`TEXT`,`ANNOTATION`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Highlight highlight = (Highlight) obj;
        // Placeholder numbers follow the column list in createQuery, so adding or moving a column
        // means renumbering every bind after it.
        supportSQLiteStatement.bindLong(1, highlight.getId());
        if (highlight.getCreation() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, highlight.getCreation().longValue());
        }
        if (highlight.getBookId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, highlight.getBookId());
        }
        // A converter result of null is bound as SQL NULL. Tint and totalProgression are
        // primitives and are bound as values on every call.
        String styleString = this.dao.converters.styleToString(highlight.getStyle());
        if (styleString == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, styleString);
        }
        supportSQLiteStatement.bindLong(5, highlight.getTint());
        if (highlight.getHref() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, highlight.getHref());
        }
        if (highlight.getType() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, highlight.getType());
        }
        if (highlight.getTitle() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, highlight.getTitle());
        }
        supportSQLiteStatement.bindDouble(9, highlight.getTotalProgression());
        String locationsString = this.dao.converters.locationsToString(highlight.getLocations());
        if (locationsString == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, locationsString);
        }
        String textString = this.dao.converters.textToString(highlight.getText());
        if (textString == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, textString);
        }
        if (highlight.getAnnotation() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, highlight.getAnnotation());
        }
    }
}
