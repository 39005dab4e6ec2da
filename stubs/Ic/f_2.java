// Stand-in for BouncyCastle's ASN1Encodable (shrinker name Ic.f_2); the encoding work is handed on to org.bouncycastle.asn1.
package Ic;

public interface f_2 {
  u toASN1Primitive();
}
