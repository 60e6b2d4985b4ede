/*
 * Room insertion adapter shared by three entity types, with kind choosing which one. createQuery
 * returns an INSERT OR IGNORE for books, remote_books or BOOKMARKS, and bind fills that
 * statement's placeholders from a Book, RemoteBook or Bookmark in the same column order. Both
 * methods switch on the same kind, so an adapter built for one type must be given only objects of
 * that type; any other object throws ClassCastException in bind. With INSERT OR IGNORE, a row that
 * breaks a uniqueness or other constraint is skipped silently and the existing row stays as it
 * was.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.model.BookSource;
import in.ralmerio.quanenex.model.Bookmark;
import in.ralmerio.quanenex.model.RemoteBook;

import kotlin.jvm.internal.Intrinsics;

public final class MultiEntityInserter extends EntityInsertionAdapter {
    // 0 inserts books, 1 inserts remote books, any other value inserts bookmarks
    public final int kind;
    public final ReaderDao dao;

    /**
     * For kind 0, dao must be non-null because bind calls getClass on it before converting the
     * source; the other kinds never touch dao. A null database makes checkNotNullParameter throw.
     */
    public MultiEntityInserter(ReaderDao readerDao, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        this.dao = readerDao;
        Intrinsics.checkNotNullParameter(roomDatabase, "database");
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The books insert names no id column, so this statement never sets one. Its
                // fourteen placeholders match bind's case 0 one for one.
                return "INSERT OR IGNORE INTO `books` (`CREATION_DATE`,`file_path`,`title`,`author`,`identifier`,`progression`,`type`,`asset_name`,`last_opened_ts`,`popularity`,`total_pages`,`src`,`remote_url`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Remote books take just two values, file path and remote URL. Either may be bound
                // as NULL.
                return "INSERT OR IGNORE INTO `remote_books` (`file_path`,`remote_url`) VALUES (?,?)";
            default:
                // Bookmarks include ID explicitly, and bind passes NULL for it when the Bookmark
                // has no id.
                return "INSERT OR IGNORE INTO `BOOKMARKS` (`ID`,`CREATION_DATE`,`BOOK_ID`,`PUBLICATION_ID`,`RESOURCE_INDEX`,`RESOURCE_HREF`,`RESOURCE_TYPE`,`RESOURCE_TITLE`,`LOCATION`,`LOCATOR_TEXT`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                Book bookEntity = (Book) obj;
                // Placeholder numbers 1 to 14 follow the books column list. Each nullable object
                // field is bound as SQL NULL instead of being passed to bindString or bindLong.
                if (bookEntity.getCreation() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, bookEntity.getCreation().longValue());
                }
                if (bookEntity.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, bookEntity.getFilePath());
                }
                if (bookEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, bookEntity.getTitle());
                }
                if (bookEntity.getAuthor() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, bookEntity.getAuthor());
                }
                if (bookEntity.getIdentifier() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, bookEntity.getIdentifier());
                }
                if (bookEntity.getProgression() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, bookEntity.getProgression());
                }
                if (bookEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, bookEntity.getType());
                }
                if (bookEntity.getAssetName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, bookEntity.getAssetName());
                }
                // Last-opened time, popularity and total pages are primitives, so they are bound
                // directly with no null branch.
                supportSQLiteStatement.bindLong(9, bookEntity.getLastOpenedTimestamp());
                supportSQLiteStatement.bindLong(10, bookEntity.getPopularity());
                supportSQLiteStatement.bindLong(11, bookEntity.getTotalPages());
                BookSource source = bookEntity.getSource();
                this.dao.getClass();
                // The source is turned into text by the static ReaderDao.sourceToString. It goes
                // straight to bindString with no NULL branch, unlike the other text columns.
                supportSQLiteStatement.bindString(12, ReaderDao.sourceToString(source));
                if (bookEntity.getRemoteUrl() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, bookEntity.getRemoteUrl());
                }
                // Stores the deleted flag as 1 for true and 0 for false, e.g. a deleted book
                // writes is_deleted = 1.
                supportSQLiteStatement.bindLong(14, bookEntity.isDeleted() ? 1L : 0L);
                return;
            case 1:
                RemoteBook remoteBookEntity = (RemoteBook) obj;
                if (remoteBookEntity.getFilePath() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, remoteBookEntity.getFilePath());
                }
                if (remoteBookEntity.getRemoteUrl() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, remoteBookEntity.getRemoteUrl());
                }
                return;
            default:
                Bookmark bookmark = (Bookmark) obj;
                // The bookmark id is a boxed Long here: null binds NULL, otherwise its long value.
                if (bookmark.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, bookmark.getId().longValue());
                }
                if (bookmark.getCreation() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, bookmark.getCreation().longValue());
                }
                if (bookmark.getBookId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, bookmark.getBookId());
                }
                if (bookmark.getPublicationId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, bookmark.getPublicationId());
                }
                // Resource index is a primitive and is bound on every call. The other bookmark
                // fields may each be NULL.
                supportSQLiteStatement.bindLong(5, bookmark.getResourceIndex());
                if (bookmark.getResourceHref() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, bookmark.getResourceHref());
                }
                if (bookmark.getResourceType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, bookmark.getResourceType());
                }
                if (bookmark.getResourceTitle() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, bookmark.getResourceTitle());
                }
                if (bookmark.getLocation() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, bookmark.getLocation());
                }
                if (bookmark.getLocatorText() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, bookmark.getLocatorText());
                }
                return;
        }
    }
}
