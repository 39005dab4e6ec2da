// Stand-in for BouncyCastle's DEROctetString (shrinker name Ic.a0_2): builds an org.bouncycastle.asn1.DEROctetString.
package Ic;

import org.bouncycastle.asn1.DEROctetString;

public class a0_2 extends r {
  /** classId is the shrinker's id for the merged string class; 0 is the DER octet string. */
  public a0_2(byte[] octets, int classId) {
    super(new DEROctetString(octets));
  }
}
