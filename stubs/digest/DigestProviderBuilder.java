// Stand-in for a renamed copy of BouncyCastle's JcaDigestCalculatorProviderBuilder; digests come from org.bouncycastle.jcajce.util.
package digest;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import asn1.AlgorithmId;

import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.jcajce.util.JcaJceHelper;
import org.bouncycastle.jcajce.util.MessageDigestUtils;

public class DigestProviderBuilder {
  public final OperatorHelper helper = new OperatorHelper(new DefaultJcaJceHelper());

  /** Copy of BouncyCastle's operator helper: makes the MessageDigest an algorithm identifier names. */
  public static final class OperatorHelper {
    private final JcaJceHelper jca;

    OperatorHelper(JcaJceHelper jca) {
      this.jca = jca;
    }

    public MessageDigest createDigest(AlgorithmId algorithm) throws GeneralSecurityException {
      return jca.createMessageDigest(MessageDigestUtils.getDigestName(algorithm.getAlgorithm()));
    }
  }
}
