// Stand-in for Guava's ListenableFuture under a shrinker name (Q5.f_2): it is a com.google.common.util.concurrent.ListenableFuture.
package Q5;

import com.google.common.util.concurrent.ListenableFuture;

public interface f_2 extends ListenableFuture<Object> {
}
