// Stand-in for the document library of office formats, which can track changes.
package com.artifex.solib;

import android.content.Context;

public class SOLib extends DocLibrary {
    public boolean trackChangesEnabled = false;

    public SOLib(Context context) {
        super(context);
    }

    public void setTrackChangesEnabled(boolean enabled) {
        trackChangesEnabled = enabled;
    }
}
