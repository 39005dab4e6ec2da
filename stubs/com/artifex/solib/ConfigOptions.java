// Stand-in for the document library's configuration options (one process-wide instance).
package com.artifex.solib;

public class ConfigOptions {
    private static ConfigOptions instance;

    public boolean trackChanges = false;

    public static synchronized ConfigOptions a() {
        if (instance == null) {
            instance = new ConfigOptions();
        }
        return instance;
    }

    /** Whether track changes is on for documents opened from now on. */
    public boolean w() {
        return trackChanges;
    }
}
