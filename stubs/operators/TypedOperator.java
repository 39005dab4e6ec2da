// Stand-in for a renamed copy of BouncyCastle's JCA digest calculator: it is an org.bouncycastle.operator.DigestCalculator.
package operators;

import java.io.OutputStream;

import asn1.AlgorithmId;
import digest.DigestSinkStream;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DigestCalculator;

public class TypedOperator implements DigestCalculator {
  private final AlgorithmId algorithm;
  private final DigestSinkStream stream;

  /** classId is the shrinker's id for the merged operator class; 16 is the digest calculator. */
  public TypedOperator(int classId, AlgorithmId algorithm, DigestSinkStream stream) {
    this.algorithm = algorithm;
    this.stream = stream;
  }

  @Override
  public AlgorithmIdentifier getAlgorithmIdentifier() {
    return algorithm;
  }

  @Override
  public OutputStream getOutputStream() {
    return stream;
  }

  @Override
  public byte[] getDigest() {
    return stream.digest.digest();
  }
}
