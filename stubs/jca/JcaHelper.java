// Stand-in for a renamed copy of BouncyCastle's JcaJceHelper, under the method names its implementer uses.
package jca;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;

public interface JcaHelper {
  Cipher getCipher(String algorithm) throws GeneralSecurityException;

  MessageDigest getMessageDigest(String algorithm) throws GeneralSecurityException;

  Signature getSignature(String algorithm) throws GeneralSecurityException;

  KeyFactory getKeyFactory(String algorithm) throws GeneralSecurityException;

  SecretKeyFactory getSecretKeyFactory(String algorithm) throws GeneralSecurityException;

  AlgorithmParameters createAlgorithmParameters(String algorithm) throws GeneralSecurityException;
}
