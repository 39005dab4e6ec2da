// Stand-in for the document library's factory: the library that opens a given file.
package com.artifex.solib;

import android.content.Context;

public final class SODocFactory {
    private SODocFactory() {}

    public static DocLibrary create(Context context, String path) {
        return "pdf".equals(FileHelper.g(path)) ? new DocLibrary(context) : new SOLib(context);
    }
}
