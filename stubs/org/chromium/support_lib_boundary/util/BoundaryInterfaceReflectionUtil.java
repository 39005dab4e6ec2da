// Stand-in for the WebView support-library boundary helper of the same name (androidx.webkit, not served here).
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryInterfaceReflectionUtil {
  private BoundaryInterfaceReflectionUtil() {
  }

  /** A proxy of clazz whose calls go to invocationHandler; null for a null handler. */
  public static <T> T castToSuppLibClass(Class<T> clazz, InvocationHandler invocationHandler) {
    if (invocationHandler == null) {
      return null;
    }
    return clazz.cast(Proxy.newProxyInstance(
        BoundaryInterfaceReflectionUtil.class.getClassLoader(), new Class<?>[] {clazz}, invocationHandler));
  }
}
