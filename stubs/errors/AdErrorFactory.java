// Stand-in for the Pangle mediation adapter's error helper (renamed here errors.AdErrorFactory).
package errors;

import com.google.android.gms.ads.AdError;

public final class AdErrorFactory {
    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, "com.pangle.ads");
    }
}
