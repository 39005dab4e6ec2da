// Stand-in for the document library's factory: the library that opens a given file.
package com.artifex.solib;

import android.content.Context;

public final class SODocFactory {
    private SODocFactory() {}

    public static k_2 create(Context context, String path) {
        return "pdf".equals(a_2.g(path)) ? new k_2(context) : new SOLib(context);
    }
}
