// Stand-in for a renamed copy of BouncyCastle's AlgorithmIdentifier: it is org.bouncycastle.asn1.x509.AlgorithmIdentifier.
package asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class AlgorithmId extends AlgorithmIdentifier {
  public AlgorithmId(ASN1ObjectIdentifier algorithm) {
    super(algorithm);
  }
}
