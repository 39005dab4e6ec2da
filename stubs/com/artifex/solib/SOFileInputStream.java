// Stand-in for the document library's file input stream.
package com.artifex.solib;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SOFileInputStream extends FileInputStream {
    public SOFileInputStream(String path) throws FileNotFoundException {
        super(path);
    }
}
