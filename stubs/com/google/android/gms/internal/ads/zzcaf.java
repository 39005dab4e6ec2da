// Stand-in for the Google Mobile Ads SDK internal class zzcaf (a settable future).
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class zzcaf extends CompletableFuture<Object> {
    public boolean zzc(Object value) {
        return complete(value);
    }

    public boolean zzd(Throwable error) {
        return completeExceptionally(error);
    }
}
