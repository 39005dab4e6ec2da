// Stand-in for androidx.camera:camera-view's PreviewTransformation (androidx.camera is not served here).
package androidx.camera.view;

public class PreviewTransformation {
}
