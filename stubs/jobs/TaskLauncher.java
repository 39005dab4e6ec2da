// Stand-in for kotlinx.coroutines BuildersKt under a renamed name: launch is launch$default (start always DEFAULT).
package jobs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class TaskLauncher {
  /** Bit 1 of mask means the default context. */
  public static Job launch(CoroutineScope scope, CoroutineContext context,
      Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
    CoroutineContext launchContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
    return BuildersKt.launch(scope, launchContext, CoroutineStart.DEFAULT, block);
  }
}
