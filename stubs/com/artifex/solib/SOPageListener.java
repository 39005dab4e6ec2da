// Stand-in for the document library's page-change listener.
package com.artifex.solib;

import android.graphics.RectF;

public interface SOPageListener {
    void update(RectF area);
}
