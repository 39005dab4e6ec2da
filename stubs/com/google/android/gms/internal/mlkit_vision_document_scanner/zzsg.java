// Stand-in for the ML Kit document scanner's remote service interface zzsg (served by Play services, absent here).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzsg extends IInterface {
  /** Asks the scanner service to clear its cache for the given caller. */
  void e(String caller) throws RemoteException;
}
