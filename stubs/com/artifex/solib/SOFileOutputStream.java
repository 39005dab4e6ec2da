// Stand-in for the document library's file output stream: opening fails late, on the first write.
package com.artifex.solib;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SOFileOutputStream extends OutputStream {
    private OutputStream out;
    private IOException failure;

    public SOFileOutputStream(String path) {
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
