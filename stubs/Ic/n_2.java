// Stand-in for BouncyCastle's ASN1Object (shrinker name Ic.n_2): equality by encoding, as org.bouncycastle.asn1.ASN1Object.
package Ic;

public abstract class n_2 implements f_2 {
  @Override
  public abstract u toASN1Primitive();

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof f_2)) {
      return false;
    }
    return toASN1Primitive().equals(((f_2) other).toASN1Primitive());
  }

  @Override
  public int hashCode() {
    return toASN1Primitive().hashCode();
  }
}
