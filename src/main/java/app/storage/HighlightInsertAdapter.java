/*
 * Binds a Highlight to an INSERT OR IGNORE into highlights, so a row that breaks a key or
 * uniqueness constraint is skipped without an error. Style, locations and text become strings
 * through the owning ReaderDao's converters. getHighlights uses the same converters to read them
 * back.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.Highlight;

import org.readium.r2.shared.publication.Locator;

public final class HighlightInsertAdapter extends EntityInsertionAdapter {
   public final ReaderDao dao;

   public HighlightInsertAdapter(ReaderDao dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) turns an id of 0 into NULL, so an id of 0 is inserted as NULL rather than 0,
      // while any other id is kept as given.
      return "INSERT OR IGNORE INTO `highlights` (`ID`,`CREATION_DATE`,`BOOK_ID`,`STYLE`,`TINT`,`HREF`,`TYPE`,`TITLE`,`TOTAL_PROGRESSION`,`LOCATIONS`,`TEXT`,`ANNOTATION`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object p) {
      Highlight entity = (Highlight)p;
      // Parameter 1 feeds the nullif above, so binding 0 is how a caller leaves ID unset.
      statement.bindLong(1, entity.getId());
      if (entity.getCreation() == null) {
         statement.bindNull(2);
      } else {
         statement.bindLong(2, entity.getCreation());
      }

      if (entity.getBookId() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.getBookId());
      }

      String _tmp = this.dao.converters.styleToString(entity.getStyle());
      if (_tmp == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, _tmp);
      }

      statement.bindLong(5, entity.getTint());
      if (entity.getHref() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getHref());
      }

      if (entity.getType() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.getType());
      }

      if (entity.getTitle() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, entity.getTitle());
      }

      // Progression is a primitive double and tint a primitive int, so neither can bind NULL.
      statement.bindDouble(9, entity.getTotalProgression());
      Locator.Locations _tmp_5 = entity.getLocations();
      String _tmp_2 = this.dao.converters.locationsToString(_tmp_5);
      if (_tmp_2 == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, _tmp_2);
      }

      Locator.Text _tmp_7 = entity.getText();
      String _tmp_4 = this.dao.converters.textToString(_tmp_7);
      if (_tmp_4 == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, _tmp_4);
      }

      if (entity.getAnnotation() == null) {
         statement.bindNull(12);
      } else {
         statement.bindString(12, entity.getAnnotation());
      }

   }
}
