package storage;

import androidx.room.RoomDatabase;

/**
 * The DAO BookDatabase.readingDao() hands out. No caller reads or writes through it yet, so it
 * holds only its database.
 */
public final class ReadingDao {

    public final RoomDatabase __db;

    public ReadingDao(RoomDatabase __db) {
        this.__db = __db;
    }
}
