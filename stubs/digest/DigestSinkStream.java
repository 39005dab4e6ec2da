// Stand-in for a renamed copy of BouncyCastle's digest output stream (JcaDigestCalculatorProviderBuilder.DigestOutputStream).
package digest;

import java.io.OutputStream;
import java.security.MessageDigest;

public class DigestSinkStream extends OutputStream {
  /** The digest every written byte goes into. */
  public MessageDigest digest;

  /** classId is the shrinker's id for the merged stream class; 0 is the digest sink. */
  public DigestSinkStream(int classId) {
  }

  @Override
  public void write(int b) {
    digest.update((byte) b);
  }

  @Override
  public void write(byte[] bytes, int offset, int length) {
    digest.update(bytes, offset, length);
  }
}
