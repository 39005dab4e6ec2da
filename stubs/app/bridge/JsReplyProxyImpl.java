// Stand-in for a renamed copy of androidx.webkit's JavaScriptReplyProxyImpl (not served here).
package app.bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webmessage.ReplyProxy;

public class JsReplyProxyImpl extends ReplyProxy {
  private final JsReplyProxyBoundaryInterface boundaryInterface;

  public JsReplyProxyImpl(JsReplyProxyBoundaryInterface boundaryInterface) {
    this.boundaryInterface = boundaryInterface;
  }
}
