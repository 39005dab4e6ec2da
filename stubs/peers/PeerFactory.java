// Stand-in for a renamed copy of androidx.webkit's peer-creating lambda (makes the compat object for a boundary object).
package peers;

import java.util.concurrent.Callable;

import app.bridge.JsReplyProxyImpl;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class PeerFactory implements Callable<Object> {
  private final IsomorphicObjectBoundaryInterface boundaryObject;
  private final int classId;

  /** classId is the shrinker's id for the merged lambda; 2 makes a JsReplyProxyImpl. */
  public PeerFactory(IsomorphicObjectBoundaryInterface boundaryObject, int classId) {
    this.boundaryObject = boundaryObject;
    this.classId = classId;
  }

  @Override
  public Object call() {
    if (classId == 2) {
      return new JsReplyProxyImpl((JsReplyProxyBoundaryInterface) boundaryObject);
    }
    throw new IllegalStateException("unknown peer kind " + classId);
  }
}
