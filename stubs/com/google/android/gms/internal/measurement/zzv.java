// Stand-in for the measurement SDK's internal event-listener interface zzv (analytics does not run here).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzv {
  void onAppMeasurement(String appId, Bundle params, String name);
}
