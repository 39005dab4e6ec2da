// Stand-in for the AppLovin SDK's internal class check (renamed here com.applovin.impl.ClassAvailabilityChecker).
package com.applovin.impl;

public final class ClassAvailabilityChecker {
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className, false, ClassAvailabilityChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
