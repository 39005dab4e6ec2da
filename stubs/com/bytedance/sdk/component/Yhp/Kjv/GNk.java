// Stand-in for the Pangle SDK's internal HTTP callback interface GNk (response or failure of a call).
package com.bytedance.sdk.component.Yhp.Kjv;

import java.io.IOException;

public interface GNk {
    void Kjv(Yhp_2 call, hMq response) throws IOException;

    void Kjv(Yhp_2 call, IOException e);
}
