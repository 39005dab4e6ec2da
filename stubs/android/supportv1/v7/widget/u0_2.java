// Stand-in for the camera library's CamcorderProfileHelper (shrinker name); androidx.camera is not served here.
package android.supportv1.v7.widget;

import android.media.CamcorderProfile;

public interface u0_2 {
  CamcorderProfile a(int cameraId, int quality);

  boolean b(int cameraId, int quality);
}
