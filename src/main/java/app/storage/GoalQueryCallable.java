/*
 * Runs a prepared UserGoalInfo query on the DAO's database and maps the rows to GoalInfo objects:
 * the first row only, or a full list, depending on kind. Both paths look up the four column
 * indexes by name and turn the stored timestamp back into a Date through the DAO's converters.
 * Both close the cursor in finally, even if mapping throws. The RoomSQLiteQuery is not released
 * after a run, so the same callable can execute it again; it goes back to Room's pool only in
 * finalize.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import in.ralmerio.quanenex.more.models.GoalInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class GoalQueryCallable implements Callable {
   // 1 = single goal (or null), otherwise a list of goals.
   public final int kind;
   public final BookContentIdDao dao;
   public final RoomSQLiteQuery query;

   public GoalQueryCallable(BookContentIdDao dao, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 1:
            GoalInfo result;
            Cursor cursor = DBUtil.query(this.dao.database, this.query, false);

            try {
               // getColumnIndexOrThrow throws if the result lacks a column, so a query that does
               // not select all four columns cannot be used here.
               int _cursorIndexOfGoogleId = CursorUtil.getColumnIndexOrThrow(cursor, "GoogleId");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "Date");
               int _cursorIndexOfTotalReadingTime = CursorUtil.getColumnIndexOrThrow(cursor, "TotalReadingTime");
               int _cursorIndexOfUserGoalSetTime = CursorUtil.getColumnIndexOrThrow(cursor, "UserGoalSetTime");
               GoalInfo _result;
               // Only the first row is mapped. Further rows are ignored, and an empty result
               // yields null.
               if (cursor.moveToFirst()) {
                  String _tmpGoogleId;
                  if (cursor.isNull(_cursorIndexOfGoogleId)) {
                     _tmpGoogleId = null;
                  } else {
                     _tmpGoogleId = cursor.getString(_cursorIndexOfGoogleId);
                  }

                  Long _tmpDate;
                  if (cursor.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null;
                  } else {
                     // A NULL Date stays a null Long, and fromTimestamp receives it unchanged.
                     _tmpDate = cursor.getLong(_cursorIndexOfDate);
                  }

                  Date _tmpDate_1 = this.dao.converters.fromTimestamp(_tmpDate);
                  long totalReadingTime = cursor.getLong(_cursorIndexOfTotalReadingTime);
                  long userGoalSetTime = cursor.getLong(_cursorIndexOfUserGoalSetTime);
                  _result = new GoalInfo(_tmpGoogleId, _tmpDate_1, totalReadingTime, userGoalSetTime);
               } else {
                  _result = null;
               }

               result = _result;
            } finally {
               cursor.close();
            }

            return result;
         default:
            return queryGoals();
      }
   }

   public final ArrayList<GoalInfo> queryGoals() {
      Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
      ArrayList<GoalInfo> goals;

      try {
         int _cursorIndexOfGoogleId = CursorUtil.getColumnIndexOrThrow(cursor, "GoogleId");
         int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "Date");
         int _cursorIndexOfTotalReadingTime = CursorUtil.getColumnIndexOrThrow(cursor, "TotalReadingTime");
         int _cursorIndexOfUserGoalSetTime = CursorUtil.getColumnIndexOrThrow(cursor, "UserGoalSetTime");
         // The list is presized from the row count. It is empty, not null, when no rows match.
         goals = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String _tmpGoogleId = cursor.isNull(_cursorIndexOfGoogleId) ? null : cursor.getString(_cursorIndexOfGoogleId);
            Long _tmpDate = cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfDate));
            Date _tmpDate_1 = this.dao.converters.fromTimestamp(_tmpDate);
            long totalReadingTime = cursor.getLong(_cursorIndexOfTotalReadingTime);
            long userGoalSetTime = cursor.getLong(_cursorIndexOfUserGoalSetTime);
            goals.add(new GoalInfo(_tmpGoogleId, _tmpDate_1, totalReadingTime, userGoalSetTime));
         }
      } finally {
         cursor.close();
      }

      return goals;
   }

   @Override
   public final void finalize() {
      // Returns the query to Room's shared pool; after this the query object must not be run
      // again.
      this.query.release();
   }
}
