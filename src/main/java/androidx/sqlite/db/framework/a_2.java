/*
 * Cursor factory whose kind value decides what the delegate is. With kind 0 the delegate is a
 * SupportSQLiteQuery, and its arguments are bound onto the compiled framework query before a plain
 * SQLiteCursor wraps it. With any other kind the delegate is a four-argument function, and it
 * builds the cursor from the same callback arguments.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object delegate;

    public a_2(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                SupportSQLiteQuery supportQuery = (SupportSQLiteQuery) delegate;
                Intrinsics.checkNotNullParameter(supportQuery, "$query");
                Intrinsics.checkNotNull(query);
                // Binding goes through a FrameworkSQLiteProgram around the framework query, and it
                // is done before the cursor is created so the cursor runs the query with these
                // values.
                supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(driver, editTable, query);
            default:
                Function4 cursorFunction = (Function4) delegate;
                Intrinsics.checkNotNullParameter(cursorFunction, "$tmp0");
                // The function's result is cast to Cursor, so a function that returns anything
                // else throws ClassCastException here.
                return (Cursor) cursorFunction.invoke(database, driver, editTable, query);
        }
    }
}
