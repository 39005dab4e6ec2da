// Stand-in for the Pangle SDK's internal HTTP response body class AXE.
package com.bytedance.sdk.component.Yhp.Kjv;

import java.io.Closeable;
import java.io.InputStream;

public abstract class AXE implements Closeable {
    /** The body's length in bytes. */
    public abstract long Kjv();

    /** The body as a stream. */
    public abstract InputStream GNk();
}
