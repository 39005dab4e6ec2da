// Stand-in for androidx.webkit's WebView provider-factory adapter interface under its shrunk name.
package s2;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface q_2 {
  DropDataContentProviderBoundaryInterface getDropDataProvider();

  StaticsBoundaryInterface getStatics();

  String[] a();

  WebViewProviderBoundaryInterface createWebView(WebView view);
}
