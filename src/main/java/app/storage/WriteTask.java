/*
 * Runs one batch write for a ReaderDao as a Callable and returns Kotlin's Unit. The kind fixed at
 * construction picks the adapter inside runWrite(), which wraps the whole list in one transaction
 * on the dao's database.
 */
package app.storage;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class WriteTask implements Callable {
    public final int kind;
    public final ReaderDao dao;
    public final List items;

    /**
     * The list is stored as given, not copied, so changes made to it before call() runs are the
     * ones written.
     */
    public WriteTask(ReaderDao dao, List items, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        // All four branches run the same runWrite() and return Unit, so kind only takes effect
        // inside runWrite().
        switch (kind) {
            case 0:
                runWrite();
                return Unit.INSTANCE;
            case 1:
                runWrite();
                return Unit.INSTANCE;
            case 2:
                runWrite();
                return Unit.INSTANCE;
            default:
                runWrite();
                return Unit.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    public final Unit runWrite() {
        final Unit result = Unit.INSTANCE;
        // The fields are read into locals once, before the switch.
        final int k = kind;
        final List items = this.items;
        final ReaderDao dao = this.dao;
        // Kinds 0 to 2 go through the book, annotation and highlight insert adapters. Any other
        // value, negative included, goes to bookUpdateAdapter. The list is raw and unchecked, so
        // its elements must suit the chosen adapter. Each finally calls endTransaction() even when
        // the adapter throws, and then setTransactionSuccessful() is skipped.
        switch (k) {
            case 0: {
                RoomDatabase db = dao.database;
                db.beginTransaction();
                // One transaction covers the whole list. If the adapter throws partway,
                // endTransaction() runs without setTransactionSuccessful() and rolls back the rows
                // already written, so none of the batch is kept.
                try {
                    dao.bookInsertAdapter.insert(items);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            }
            case 1: {
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.bookmarkInsertAdapter.insert(items);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            }
            case 2: {
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.highlightInsertAdapter.insert(items);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            }
            default: {
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.bookUpdateAdapter.handleMultiple(items);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            }
        }
        // The same Unit comes back whichever kind ran.
        return result;
    }
}
