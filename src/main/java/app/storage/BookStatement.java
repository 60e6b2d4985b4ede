/*
 * Supplies the SQL for a Room shared statement, chosen once per instance by the variant given to
 * the constructor; callers bind each ? in the order it appears.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookStatement extends SharedSQLiteStatement {
    public final int variant;

    public BookStatement(RoomDatabase db, int variant) {
        super(db);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // For example, variant 3 binds progression at 1, total_pages at 2 and identifier at 3.
        // Variant 6 marks a book deleted rather than removing its row. Any value outside 0 to 6,
        // such as 7 or -1, gets the ANNOTATION update.
        switch (variant) {
            case 0:
                return "UPDATE HIGHLIGHTS SET TINT = ?, STYLE = ? WHERE ID = ?";
            case 1:
                return "DELETE FROM BOOKMARKS WHERE ID = ?";
            case 2:
                return "DELETE FROM HIGHLIGHTS WHERE ID = ?";
            case 3:
                return "UPDATE books SET progression = ?,total_pages = ? WHERE identifier= ?";
            case 4:
                return "UPDATE books SET last_opened_ts = ? WHERE identifier= ?";
            case 5:
                return "UPDATE books SET remote_url = ? WHERE identifier= ?";
            case 6:
                return "UPDATE books SET is_deleted = 1 WHERE identifier = ?";
            default:
                return "UPDATE HIGHLIGHTS SET ANNOTATION = ? WHERE ID = ?";
        }
    }
}
