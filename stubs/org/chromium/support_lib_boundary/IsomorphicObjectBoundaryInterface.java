// Stand-in for the WebView support-library boundary interface of the same name (androidx.webkit, not served here).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
  /** The peer object kept for this one, made by peerCreator the first time. */
  Object getOrCreatePeer(Callable<Object> peerCreator);
}
