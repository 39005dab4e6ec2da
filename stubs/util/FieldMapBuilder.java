// Stand-in for a shrinker-outlined helper class (util.FieldMapBuilder): ASN.1 size messages and coordinate scaling.
package util;

import org.bouncycastle.asn1.ASN1Sequence;

public final class FieldMapBuilder {
  private FieldMapBuilder() {
  }

  /** Appends the sequence's size to message and returns the text, e.g. "Bad sequence size: 4". */
  public static String appendSize(ASN1Sequence sequence, StringBuilder message) {
    message.append(sequence.size());
    return message.toString();
  }

  /** A document coordinate scaled to view pixels; the outlined call passes the coordinate three times. */
  public static double scaleCoordinate(float coordinate, float sameCoordinate, float thirdCoordinate, double factor) {
    return coordinate * factor;
  }
}
