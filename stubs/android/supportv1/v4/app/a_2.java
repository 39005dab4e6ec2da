// Stand-in for the support library's ActivityCompat.RequestPermissionsRequestCodeValidator (shrinker name); it is the androidx interface.
package android.supportv1.v4.app;

import androidx.core.app.ActivityCompat;

public interface a_2 extends ActivityCompat.RequestPermissionsRequestCodeValidator {
}
