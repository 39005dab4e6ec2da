// Stand-in for the Google Mobile Ads SDK internal interface zzdgi (an ad loader callback and a show callback).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdgi {
    void E(zzcqx controller);

    void L(boolean immersive, Context context, zzcwg listener);
}
