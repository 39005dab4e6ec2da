// Stand-in for a shrinker-merged firebase-encoders helper that builds field property maps (FieldDescriptor.Builder).
package fieldmap;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldMapBuilder {
  private FieldMapBuilder() {}

  /** A property map holding one annotation under its type, as FieldDescriptor.Builder keeps it. */
  public static <T extends Annotation> Map<Class<?>, Object> fieldMap(Class<T> type, T property) {
    Map<Class<?>, Object> properties = new HashMap<>();
    properties.put(type, type.cast(property));
    return properties;
  }

  /** Finishes a field: its property map can no longer change. */
  public static Map<Class<?>, Object> finishField(Map<Class<?>, Object> properties) {
    return Collections.unmodifiableMap(new HashMap<>(properties));
  }

  /** Finishes a field and starts the builder of the next field's annotation. */
  public static zzar finishFieldAndNext(Map<Class<?>, Object> properties) {
    finishField(properties);
    return new zzar();
  }
}
