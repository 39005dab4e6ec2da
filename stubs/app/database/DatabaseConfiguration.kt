// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Configuration under a renamed name: it is the real type.
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias DatabaseConfiguration = SupportSQLiteOpenHelper.Configuration

/** The library's constructor, which needs a context, for callers that hold it as Context?. */
fun DatabaseConfiguration(context: Context?, name: String?, callback: DatabaseCallback, useNoBackupDirectory: Boolean): DatabaseConfiguration =
    SupportSQLiteOpenHelper.Configuration(requireNotNull(context), name, callback, useNoBackupDirectory)
