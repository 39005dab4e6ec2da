// Stand-in for the ML Kit document scanner's Play-services API client (renamed); its calls run on the scanner host's stand-in service.
package docscan;

import android.content.Context;
import android.os.HandlerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import scanner.ScannerApi;
import scanner.ScannerClient;

public class DocScanClient {
  public static final Api<Api.ApiOptions.NoOptions> API = ScannerApi.API;

  private final Context context;

  public DocScanClient(Context context, Api<Api.ApiOptions.NoOptions> api,
      Api.ApiOptions.NoOptions options, GoogleApi.Settings settings) {
    this.context = Objects.requireNonNull(context, "Null context is not permitted.");
    Objects.requireNonNull(api, "Api must not be null.");
  }

  /**
   * Runs a call on the scanner service (kind 0 read, 1 write, 2 best-effort write): a client is
   * connected to the service on its own thread, and the call runs on it. It waits for the
   * connection, so it must not be called on the main thread.
   */
  public <A extends Api.AnyClient, T> Task<T> c(int kind, TaskApiCall<A, T> call) {
    Objects.requireNonNull(call, "call");
    // Unlike GoogleApi, which hands every call to Play services' shared call manager and reuses
    // one connection, this stub connects a new client on a new thread for each call, ignores kind
    // and disconnects once doExecute returns.
    HandlerThread thread = new HandlerThread("DocScanClient");
    thread.start();
    CountDownLatch connected = new CountDownLatch(1);
    ScannerClient client = new ScannerClient(context, thread.getLooper(), ClientSettings.createDefault(context),
        new com.google.android.gms.common.api.internal.ConnectionCallbacks() {
          @Override
          public void onConnected(android.os.Bundle hint) {
            connected.countDown();
          }

          @Override
          public void onConnectionSuspended(int cause) {}
        }, result -> {});
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    try {
      client.connect(binding -> {
        if (binding.isSuccess()) {
          client.getRemoteService(null, Collections.emptySet());
        }
      });
      if (!connected.await(10, TimeUnit.SECONDS)) {
        source.setException(new ApiException(new Status(CommonStatusCodes.TIMEOUT)));
        return source.getTask();
      }
      // doExecute is how Play services' call manager runs a call; it is protected there.
      Method execute = TaskApiCall.class.getDeclaredMethod("doExecute", Api.AnyClient.class, TaskCompletionSource.class);
      execute.setAccessible(true);
      execute.invoke(call, client, source);
    } catch (InvocationTargetException e) {
      source.trySetException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
    } catch (ReflectiveOperationException | InterruptedException e) {
      source.trySetException(e);
    } finally {
      client.disconnect();
      thread.quitSafely();
    }
    return source.getTask();
  }
}
