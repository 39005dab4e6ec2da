/*
 * Builds the AppFile by reflection through the class's no-argument constructor. A missing class or
 * constructor, or a constructor that throws, gives null.
 */
package app.files;

import app.explorer.AppFile;

/**
 * Makes a cloud file of the named class of com.artifex.sonui; null when the app has no such class.
 */
public final class AppFileFactory {
    private AppFileFactory() {}

    public static AppFile create(String className) {
        try {
            return (AppFile) Class.forName("com.artifex.sonui." + className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
