// Stand-in for firebase-encoders' ObjectEncoder under a shrinker name; hands on to the real ObjectEncoder.
package e6;

import com.google.firebase.encoders.ObjectEncoder;

/** A raw ObjectEncoder: implementations take encode(Object value, Object context). */
@SuppressWarnings("rawtypes")
public interface d_2 extends ObjectEncoder {
}
