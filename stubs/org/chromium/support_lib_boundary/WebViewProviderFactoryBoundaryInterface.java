// Stand-in for the WebView support-library boundary interface of the same name (androidx.webkit, not served here).
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
  InvocationHandler createWebView(WebView webview);

  InvocationHandler getStatics();

  String[] getSupportedFeatures();

  InvocationHandler getDropDataProvider();
}
