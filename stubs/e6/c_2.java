// Stand-in for firebase-encoders' FieldDescriptor under a shrinker name; wraps the real FieldDescriptor.
package e6;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.Map;

public final class c_2 {
  /** The real descriptor: the name with every annotation of the property map. */
  public final FieldDescriptor descriptor;

  public c_2(String name, Map<?, ?> properties) {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(name);
    for (Object property : properties.values()) {
      if (property instanceof Annotation) {
        builder.withProperty((Annotation) property);
      }
    }
    descriptor = builder.build();
  }
}
