// Stand-in for androidx.sqlite SupportSQLiteDatabase under a renamed name: it is a real one; executeWithArgs is WorkManager's preference insert.
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface SqlDatabase extends SupportSQLiteDatabase {
  /** execSQL of WorkManager's INSERT_PREFERENCE statement; args are key and value. */
  default void executeWithArgs(Object[] bindArgs) {
    execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", bindArgs);
  }
}
