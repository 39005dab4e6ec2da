// Stand-in for firebase-encoders' ObjectEncoderContext under a shrinker name; hands on to the real one.
package e6;

import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public interface e_2 extends ObjectEncoderContext {
  /** add(FieldDescriptor, Object) of the real context. */
  default ObjectEncoderContext a(c_2 field, Object value) throws IOException {
    return add(field.descriptor, value);
  }
}
