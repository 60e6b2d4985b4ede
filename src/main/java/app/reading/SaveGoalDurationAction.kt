/*
 * Writes a new goal duration into the user's record dated at the start of today, using a prepared
 * update statement. It then posts true to the repository's change signal and stores the same
 * duration in shared preferences. Because the database write comes first, an update that throws
 * leaves the preference unchanged.
 */
package app.reading

import draretra.GoalInfoRepository

class SaveGoalDurationAction(val owner: DrareTraViewModel,
                             val duration: Long) {
    suspend fun execute() {
        val repository = owner.goalInfoRepository
        val date = GoalInfoRepository.startOfToday()
        val dao = repository.dao
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val updateStatement = dao.updateGoalStatement
        val statement = updateStatement.acquire()
        statement.bindLong(1, duration)
        val userId = owner.userId
        // A null user id binds SQL NULL at position 2, and a null timestamp does the same at
        // position 3.
        if (userId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, userId)
        }
        val timestamp = dao.converters.dateToTimestamp(date)
        if (timestamp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, timestamp)
        }
        // Runs the update inside a transaction and always hands the statement back
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            updateStatement.release(statement)
        }
        repository.changes.postValue(true)

        owner.preferences.sharedPreferences.edit()
            .putLong("drareTraDurationSeconds", duration)
            .commit()
    }
}
