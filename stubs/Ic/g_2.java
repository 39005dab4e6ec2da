// Stand-in for BouncyCastle's ASN1EncodableVector (shrinker name Ic.g_2): fills an org.bouncycastle.asn1.ASN1EncodableVector.
package Ic;

import org.bouncycastle.asn1.ASN1EncodableVector;

public class g_2 {
  final ASN1EncodableVector vector;

  public g_2(int initialCapacity) {
    vector = new ASN1EncodableVector(initialCapacity);
  }

  /** Adds an element, as ASN1EncodableVector.add. */
  public void a(f_2 element) {
    vector.add(element.toASN1Primitive().primitive);
  }
}
