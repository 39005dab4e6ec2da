// Stand-in for a renamed copy of androidx.webkit's WebMessagePortImpl (not served here).
package app.bridge;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import webmessage.WebMessagePort;

public class WebMessagePortImpl extends WebMessagePort {
  public WebMessagePortBoundaryInterface boundaryInterface;
}
