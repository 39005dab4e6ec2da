// Stand-in for BouncyCastle's ASN1Sequence (shrinker name Ic.x_2): wraps an org.bouncycastle.asn1.ASN1Sequence.
package Ic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;

public class x_2 extends u {
  x_2(ASN1Sequence sequence) {
    super(sequence);
  }

  /** As ASN1Sequence.getInstance(Object): null, a sequence, an encodable whose primitive is one, or its encoding. */
  public static x_2 G(Object obj) {
    if (obj == null || obj instanceof x_2) {
      return (x_2) obj;
    }
    if (obj instanceof f_2) {
      u primitive = ((f_2) obj).toASN1Primitive();
      if (primitive instanceof x_2) {
        return (x_2) primitive;
      }
    } else if (obj instanceof byte[]) {
      u primitive = parse((byte[]) obj);
      if (primitive instanceof x_2) {
        return (x_2) primitive;
      }
      throw new IllegalArgumentException("failed to construct sequence from byte[]: not a sequence");
    }
    throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
  }

  public int size() {
    return ((ASN1Sequence) primitive).size();
  }

  /** The element at index, as ASN1Sequence.getObjectAt. */
  public f_2 H(int index) {
    return wrap(((ASN1Sequence) primitive).getObjectAt(index));
  }

  public Iterator<f_2> iterator() {
    List<f_2> elements = new ArrayList<>();
    for (ASN1Encodable element : ((ASN1Sequence) primitive).toArray()) {
      elements.add(wrap(element));
    }
    return elements.iterator();
  }
}
