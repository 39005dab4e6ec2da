// Stand-in for a renamed copy of BouncyCastle's JcaJceHelper, under JcaJceHelper's method names.
package jca;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;

/**
 * Only six of JcaJceHelper's factories; its createMac and createKeyAgreement are absent here.
 */
public interface JcaHelper {
  Cipher createCipher(String algorithm) throws GeneralSecurityException;

  MessageDigest createMessageDigest(String algorithm) throws GeneralSecurityException;

  Signature createSignature(String algorithm) throws GeneralSecurityException;

  KeyFactory createKeyFactory(String algorithm) throws GeneralSecurityException;

  SecretKeyFactory createSecretKeyFactory(String algorithm) throws GeneralSecurityException;

  AlgorithmParameters createAlgorithmParameters(String algorithm) throws GeneralSecurityException;
}
