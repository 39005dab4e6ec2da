// Stand-in for the Google Mobile Ads SDK internal class zzdoh (an ad controller with a state holder).
package com.google.android.gms.internal.ads;

public abstract class zzdoh extends zzcqx {
    public State s;

    public abstract void a();

    public static class State {
        public Object a;
    }
}
