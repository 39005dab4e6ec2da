// Stand-in for the Google Mobile Ads SDK internal interface zzffx (work on the offline ping database).
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public interface zzffx {
    void zza(SQLiteDatabase database);
}
