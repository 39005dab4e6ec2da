// Stand-in for BouncyCastle's IssuerSerial (shrinker name ld.u): wraps an org.bouncycastle.asn1.x509.IssuerSerial.
package ld;

import java.io.IOException;

import Ic.f_2;
import Ic.n_2;
import Ic.x_2;

import org.bouncycastle.asn1.x509.IssuerSerial;

public class u extends n_2 {
  private final IssuerSerial issuerSerial;

  private u(IssuerSerial issuerSerial) {
    this.issuerSerial = issuerSerial;
  }

  /** As IssuerSerial.getInstance(Object): null, an issuer serial, or any form of its SEQUENCE. */
  public static u q(Object obj) {
    if (obj == null || obj instanceof u) {
      return (u) obj;
    }
    if (obj instanceof f_2) {
      try {
        obj = ((f_2) obj).toASN1Primitive().p("DER");
      } catch (IOException e) {
        throw new IllegalArgumentException("cannot encode object: " + e.getMessage());
      }
    }
    return new u(IssuerSerial.getInstance(obj));
  }

  @Override
  public Ic.u toASN1Primitive() {
    try {
      return x_2.G(issuerSerial.getEncoded("DER"));
    } catch (IOException e) {
      throw new IllegalStateException("cannot encode issuer serial", e);
    }
  }
}
