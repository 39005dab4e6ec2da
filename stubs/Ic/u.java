// Stand-in for BouncyCastle's ASN1Primitive (shrinker name Ic.u): wraps an org.bouncycastle.asn1.ASN1Primitive.
package Ic;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public class u extends n_2 {
  final ASN1Primitive primitive;

  u(ASN1Primitive primitive) {
    this.primitive = primitive;
  }

  /** The wrapper that matches the BouncyCastle object's ASN.1 type. */
  static u wrap(ASN1Encodable encodable) {
    ASN1Primitive primitive = encodable.toASN1Primitive();
    if (primitive instanceof ASN1Sequence) {
      return new x_2((ASN1Sequence) primitive);
    }
    if (primitive instanceof ASN1OctetString) {
      return new r((ASN1OctetString) primitive);
    }
    if (primitive instanceof ASN1ObjectIdentifier) {
      return new q_2((ASN1ObjectIdentifier) primitive);
    }
    return new u(primitive);
  }

  /** Parses one DER/BER object, as ASN1Primitive.fromByteArray. */
  static u parse(byte[] encoding) {
    try {
      return wrap(ASN1Primitive.fromByteArray(encoding));
    } catch (IOException e) {
      throw new IllegalArgumentException("failed to construct object from byte[]: " + e.getMessage());
    }
  }

  /** The encoding in the given rules ("DER", "DL" or BER), as ASN1Object.getEncoded(String). */
  public byte[] p(String encoding) throws IOException {
    return primitive.getEncoded(encoding);
  }

  @Override
  public final u toASN1Primitive() {
    return this;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof f_2)) {
      return false;
    }
    return primitive.equals(((f_2) other).toASN1Primitive().primitive);
  }

  @Override
  public int hashCode() {
    return primitive.hashCode();
  }

  @Override
  public String toString() {
    return primitive.toString();
  }
}
