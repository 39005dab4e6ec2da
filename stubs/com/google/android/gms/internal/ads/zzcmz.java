// Stand-in for the Google Mobile Ads SDK internal class zzcmz (builds and pings an ad's click-tracking URLs).
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.List;

public class zzcmz {
    public Context a;
    public Object e;
    public ClickConfiguration f;
    public UrlBuilder g;
    public Pinger h;

    /** The ad's configuration; c holds its click-tracking URLs. */
    public static class ClickConfiguration {
        public List<String> c;
    }

    public interface UrlBuilder {
        List<String> c(Object request, ClickConfiguration configuration, boolean clicked, String suffix,
                String token, List<String> urls);
    }

    public interface Pinger {
        void b(int pingType, List<String> urls);
    }
}
