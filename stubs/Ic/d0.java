// Stand-in for BouncyCastle's DERSequence (shrinker name Ic.d0): builds an org.bouncycastle.asn1.DERSequence.
package Ic;

import org.bouncycastle.asn1.DERSequence;

public class d0 extends x_2 {
  public d0(g_2 vector) {
    super(new DERSequence(vector.vector));
  }
}
