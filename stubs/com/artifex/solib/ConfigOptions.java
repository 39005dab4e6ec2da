// Stand-in for the document library's configuration options (one process-wide instance).
package com.artifex.solib;

public class ConfigOptions {
    private static ConfigOptions instance;

    public boolean trackChanges = false;
    public boolean pasteEnabled = true;
    public boolean copyEnabled = true;
    public boolean editingEnabled = true;
    /** Keep each opened document's state (modified, thumbnail) in the app's document pool. */
    public boolean documentPool = false;
    /** Options read by the spreadsheet view and on the first layout; their callers don't show more. */
    public boolean optionA = false;
    public boolean optionB = false;
    /** The explorer's printing (plain or secure) and sharing of documents. */
    public boolean printingEnabled = true;
    public boolean securePrintingEnabled = false;
    public boolean shareEnabled = true;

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

    public boolean i() {
        return pasteEnabled;
    }

    public boolean j() {
        return copyEnabled;
    }

    public boolean c() {
        return editingEnabled;
    }

    public boolean r() {
        return documentPool;
    }

    public boolean A() {
        return optionA;
    }

    public boolean b() {
        return optionB;
    }

    public boolean isPrintingEnabled() {
        return printingEnabled;
    }

    public boolean isSecurePrintingEnabled() {
        return securePrintingEnabled;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }
}
