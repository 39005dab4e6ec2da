/*
 * Builds a CameraSession from a context, a config and an ordered set of camera ids, and turns a
 * CameraUnavailableException from its constructor into an InitializationException.
 */
package app.camera;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.LinkedHashSet;

import app.callbacks.CameraSession;

public final class CameraSessionFactory {

    public static CameraSession createSession(Context context, Object config, LinkedHashSet cameraIds) throws InitializationException {
        try {
            return new CameraSession(context, config, cameraIds);
        } catch (CameraUnavailableException e) {
            // The original camera exception is kept as the cause.
            throw new InitializationException(e);
        }
    }
}
