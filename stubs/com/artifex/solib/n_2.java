// Stand-in for the document library's file output stream (shrinker name n_2): opening fails late, on the first write.
package com.artifex.solib;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class n_2 extends OutputStream {
    private OutputStream out;
    private IOException failure;

    public n_2(String path) {
        try {
            out = new FileOutputStream(path);
        } catch (IOException e) {
            failure = e;
        }
    }

    @Override
    public void write(int b) throws IOException {
        if (out == null) {
            throw failure;
        }
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (out == null) {
            throw failure;
        }
        out.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        if (out != null) {
            out.close();
        }
    }
}
