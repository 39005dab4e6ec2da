// Stand-in for BouncyCastle's ASN1OctetString (shrinker name Ic.r): wraps an org.bouncycastle.asn1.ASN1OctetString.
package Ic;

import org.bouncycastle.asn1.ASN1OctetString;

public class r extends u {
  /** The octets. */
  public final byte[] a;

  r(ASN1OctetString octets) {
    super(octets);
    a = octets.getOctets();
  }

  /** As ASN1OctetString.getInstance(Object): null, an octet string, an encodable whose primitive is one, or its encoding. */
  public static r E(Object obj) {
    if (obj == null || obj instanceof r) {
      return (r) obj;
    }
    if (obj instanceof f_2) {
      u primitive = ((f_2) obj).toASN1Primitive();
      if (primitive instanceof r) {
        return (r) primitive;
      }
    } else if (obj instanceof byte[]) {
      u primitive = parse((byte[]) obj);
      if (primitive instanceof r) {
        return (r) primitive;
      }
      throw new IllegalArgumentException("failed to construct OCTET STRING from byte[]: not an octet string");
    }
    throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
  }
}
