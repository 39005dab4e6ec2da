// Stand-in for a renamed copy of the WebView boundary cast helper (BoundaryInterfaceReflectionUtil.castToSuppLibClass).
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryProxies {
  private BoundaryProxies() {
  }

  public static <T> T cast(Class<T> clazz, InvocationHandler invocationHandler) {
    return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, invocationHandler);
  }
}
