// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Callback under a renamed name: it is the real type.
package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias DatabaseCallback = SupportSQLiteOpenHelper.Callback
