// Stand-in for the ML Kit document scanner's Play-services Api descriptor (renamed); it builds ScannerClients.
package scanner;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ScannerApi {
  private ScannerApi() {}

  public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("DocumentScanner.API",
      new Api.AbstractClientBuilder<ScannerClient, Api.ApiOptions.NoOptions>() {
        @Override
        public ScannerClient buildClient(Context context, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks,
            OnConnectionFailedListener listener) {
          return new ScannerClient(context, looper, settings, callbacks, listener);
        }
      },
      new Api.ClientKey<ScannerClient>());
}
