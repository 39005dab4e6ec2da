// Stand-in for BouncyCastle's AlgorithmIdentifier (shrinker name ld.a_2): wraps an org.bouncycastle.asn1.x509.AlgorithmIdentifier.
package ld;

import java.io.IOException;

import Ic.f_2;
import Ic.n_2;
import Ic.q_2;
import Ic.u;
import Ic.x_2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class a_2 extends n_2 {
  private final AlgorithmIdentifier identifier;

  private a_2(AlgorithmIdentifier identifier) {
    this.identifier = identifier;
  }

  /** An identifier with absent parameters. */
  public a_2(q_2 algorithm) {
    this(new AlgorithmIdentifier(new ASN1ObjectIdentifier(algorithm.toString())));
  }

  /** As AlgorithmIdentifier.getInstance(Object): null, an identifier, or any form of its SEQUENCE. */
  public static a_2 q(Object obj) {
    if (obj == null || obj instanceof a_2) {
      return (a_2) obj;
    }
    if (obj instanceof f_2) {
      try {
        obj = ((f_2) obj).toASN1Primitive().p("DER");
      } catch (IOException e) {
        throw new IllegalArgumentException("cannot encode object: " + e.getMessage());
      }
    }
    return new a_2(AlgorithmIdentifier.getInstance(obj));
  }

  @Override
  public u toASN1Primitive() {
    try {
      return x_2.G(identifier.getEncoded("DER"));
    } catch (IOException e) {
      throw new IllegalStateException("cannot encode algorithm identifier", e);
    }
  }
}
