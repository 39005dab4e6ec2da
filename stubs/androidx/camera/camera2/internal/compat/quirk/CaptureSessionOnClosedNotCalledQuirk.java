// Stand-in for androidx.camera:camera-camera2's CaptureSessionOnClosedNotCalledQuirk (androidx.camera is not served here).
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk {
}
