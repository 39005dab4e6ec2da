// Stand-in for the ML Kit document scanner's Play-services API client (renamed); Play services is absent here.
package docscan;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

import scanner.ScannerApi;

public class DocScanClient {
  public static final Api<Api.ApiOptions.NoOptions> API = ScannerApi.API;

  public DocScanClient(Context context, Api<Api.ApiOptions.NoOptions> api,
      Api.ApiOptions.NoOptions options, GoogleApi.Settings settings) {
    Objects.requireNonNull(context, "Null context is not permitted.");
    Objects.requireNonNull(api, "Api must not be null.");
  }

  /**
   * Runs a call on the scanner service (kind 0 read, 1 write, 2 best-effort write). The service
   * lives in Play services, which is not installed here, so the task fails at once the way a
   * client whose service is missing fails.
   */
  public <A extends Api.AnyClient, T> Task<T> c(int kind, TaskApiCall<A, T> call) {
    Objects.requireNonNull(call, "call");
    ConnectionResult missing = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
    return Tasks.forException(new ApiException(new Status(missing,
        "API: DocumentScanner.API is not available on this device. Connection failed with: "
            + missing)));
  }
}
