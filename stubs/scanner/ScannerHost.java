// Stand-in for the Play-services document scanner host (its scanner screen, the camera and the scanner service), which is absent here.
package scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzsg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The camera is a folder: the setting {@link #PAGES_SETTING} (a system property) names it, and a
 * scan takes its images, in name order, as the pages. The host keeps what it took for a caller
 * until the caller asks its service to clear that cache.
 */
public final class ScannerHost {
  public static final String PAGES_SETTING = "scanner.pages";

  private ScannerHost() {}

  /** Takes the pages for caller into the host's cache; none when the setting names no images. */
  public static List<Uri> scan(Context context, String caller) throws IOException {
    File[] images = new File(System.getProperty(PAGES_SETTING, "")).listFiles(
        file -> file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
    List<Uri> pages = new ArrayList<>();
    if (images == null) {
      return pages;
    }
    Arrays.sort(images);
    File taken = cache(context, caller);
    taken.mkdirs();
    for (File image : images) {
      File page = new File(taken, "page" + (pages.size() + 1) + image.getName().replaceAll(".*(\\.[^.]+)$", "$1"));
      Files.copy(image.toPath(), page.toPath(), StandardCopyOption.REPLACE_EXISTING);
      pages.add(Uri.fromFile(page));
    }
    return pages;
  }

  static File cache(Context context, String caller) {
    return new File(new File(context.getCacheDir(), "docscan_host"), caller);
  }

  /** Binds clients to the host's service broker in this process, as Play services would. */
  static GmsClientSupervisor supervisor(Context context) {
    return new GmsClientSupervisor() {
      @Override
      protected boolean zzc(zzo service, ServiceConnection connection, String tag, Executor executor) {
        // The connection is told at once, on the binding thread, unlike Android's bindService,
        // which calls onServiceConnected later on the main thread.
        connection.onServiceConnected(new ComponentName("com.google.android.gms", ScannerHost.class.getName()), new Broker(context));
        return true;
      }

      @Override
      protected void zza(zzo service, ServiceConnection connection, String tag) {}
    };
  }

  /** The service broker: hands each client the scanner service. */
  private static final class Broker extends Binder implements IGmsServiceBroker {
    private final Context context;

    Broker(Context context) {
      this.context = context;
      attachInterface(this, IGmsServiceBroker.class.getName());
    }

    @Override
    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws android.os.RemoteException {
      callbacks.onPostInitComplete(0, new Service(context), null);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }

  /** The scanner service: clears what the host took for a caller. */
  private static final class Service extends Binder implements zzsg {
    private final Context context;

    Service(Context context) {
      this.context = context;
      attachInterface(this, zzsg.class.getName());
    }

    @Override
    public void e(String caller) {
      File[] pages = cache(context, caller).listFiles();
      for (File page : pages == null ? new File[0] : pages) {
        page.delete();
      }
      cache(context, caller).delete();
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
