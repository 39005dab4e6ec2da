// Stand-in for the document library's file input stream (shrinker name m_2).
package com.artifex.solib;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class m_2 extends FileInputStream {
    public m_2(String path) throws FileNotFoundException {
        super(path);
    }
}
