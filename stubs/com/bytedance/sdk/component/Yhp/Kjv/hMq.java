// Stand-in for the Pangle SDK's internal HTTP response class hMq.
package com.bytedance.sdk.component.Yhp.Kjv;

import java.io.Closeable;

public abstract class hMq implements Closeable {
    /** Whether the response succeeded. */
    public abstract boolean mc();

    /** The response body. */
    public abstract AXE enB();
}
