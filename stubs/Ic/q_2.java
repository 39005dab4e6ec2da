// Stand-in for BouncyCastle's ASN1ObjectIdentifier (shrinker name Ic.q_2): wraps an org.bouncycastle.asn1.ASN1ObjectIdentifier.
package Ic;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class q_2 extends u {
  q_2(ASN1ObjectIdentifier identifier) {
    super(identifier);
  }

  /** The identifier in dotted form, e.g. "2.16.840.1.101.3.4.2.1". */
  public q_2(String identifier) {
    this(new ASN1ObjectIdentifier(identifier));
  }
}
