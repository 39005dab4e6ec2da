// Stand-in for the WebView support-library boundary interface of the same name (androidx.webkit, not served here).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface {
  String getData();

  InvocationHandler[] getPorts();

  InvocationHandler getMessagePayload();
}
