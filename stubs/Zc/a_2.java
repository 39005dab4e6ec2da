// Stand-in for BouncyCastle's NISTObjectIdentifiers (shrinker name Zc.a_2): the constants come from org.bouncycastle.asn1.nist.
package Zc;

import Ic.q_2;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

public final class a_2 {
  /** id-sha256. */
  public static final q_2 a = new q_2(NISTObjectIdentifiers.id_sha256.getId());

  private a_2() {
  }
}
