// Stand-in for the ML Kit document scanner's Play-services client (renamed); it binds to the scanner host's stand-in service.
package scanner;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzsg;

public class ScannerClient extends GmsClient<zzsg> {
  /** Play-services service id; the host here serves only this client, so no real id is needed. */
  private static final int SERVICE_ID = 0;

  public ScannerClient(Context context, Looper looper, ClientSettings settings,
      ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
    super(context, looper, ScannerHost.supervisor(context), GoogleApiAvailability.getInstance(), SERVICE_ID,
        settings, callbacks, listener);
  }

  @Override
  protected zzsg createServiceInterface(IBinder binder) {
    IInterface local = binder.queryLocalInterface(getServiceDescriptor());
    // A binder from another process gives null here, where an AIDL client would wrap it in a
    // proxy, so only the host's in-process Service connects.
    return local instanceof zzsg ? (zzsg) local : null;
  }

  @Override
  protected String getServiceDescriptor() {
    return zzsg.class.getName();
  }

  @Override
  protected String getStartServiceAction() {
    return zzsg.class.getName() + ".START";
  }
}
