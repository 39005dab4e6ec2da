/*
 * Three unrelated static helpers: one string builder step, a provider for an application-component
 * object id, and sealing a field descriptor's property map.
 */
package androidx.datastore.preferences.protobuf;

import app.explorer.AppComponentImpl;
import app.explorer.ServiceFactory;
import java.util.Map;

/** Static helpers shared by several parts of the app. */
public final class a0_2 {
  private a0_2() {}

  /** Appends text and then c to the builder: its string. */
  public static String l(StringBuilder builder, String text, char c) {
    // With a builder holding "ab", text "c" and ',' the result is "abc,". The builder itself keeps
    // the appended text.
    return builder.append(text).append(c).toString();
  }

  /** The provider of object [id] of the application component: built on first use, then kept. */
  public static sa.d_2 q(AppComponentImpl component, int id) {
    return sa.a_2.b(new ServiceFactory(component, id));
  }

  /** The property map of a finished field descriptor: a copy that can no longer change. */
  public static Map<Class<?>, Object> o(Map<Class<?>, Object> properties) {
    return fieldmap.FieldMapBuilder.finishField(properties);
  }
}
