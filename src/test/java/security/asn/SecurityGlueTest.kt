/*
 * Checks that the app's security helpers agree with Bouncy Castle. Two paths through one handler
 * must both produce the known SHA-256 of "abc": a digest calculator and a provider-backed
 * MessageDigest. The ASN.1 sequence types must survive a DER round trip, and wrong element tags or
 * counts must be refused. The content writer must emit only a content's octets. Each case encodes
 * with Bouncy Castle classes and parses back through the types' getInstance methods, so a test
 * passes only when encoder and parser agree byte for byte.
 */
package security.asn

import app.dispatch.MultiTypeHandler
import app.explorer.DocCallbackAdapter
import asn1.AlgorithmId
import digest.DigestProviderBuilder
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.IssuerSerial
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.math.BigInteger

class SecurityGlueTest {
    /**
     * Hex of the SHA-256 digest of the three ASCII bytes "abc", the standard test vector; both
     * paths in the first test must match it.
     */
    private val abcSha256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"

    @Test
    fun digestCalculatorAndProviderHelperHashAKnownInput() {
        // The handler gets a digest provider builder here and a JCA provider below, so one test
        // covers both ways it creates a digest.
        val calculator = MultiTypeHandler(DigestProviderBuilder(), 0)
            .createContentSigner(AlgorithmId(NISTObjectIdentifiers.id_sha256))
        // The digest is read only after the input is written to the calculator's stream; reading
        // it first would hash nothing.
        calculator.outputStream.write("abc".toByteArray())
        assertEquals(abcSha256, Hex.toHexString(calculator.digest))

        val bouncyCastle = MultiTypeHandler(BouncyCastleProvider(), 0).createMessageDigest("SHA-256")
        // Passing the provider object rather than a name pins the digest to Bouncy Castle, whose
        // registered provider name is "BC".
        assertEquals("BC", bouncyCastle.provider.name)
        assertEquals(abcSha256, Hex.toHexString(bouncyCastle.digest("abc".toByteArray())))
    }

    @Test
    fun certIdsEncodeAndParseBackToTheSameFields() {
        val issuer = IssuerSerial(GeneralNames(GeneralName(X500Name("CN=Issuer"))), BigInteger.TEN)
        val certId = TaggedBitStringSequence().apply {
            algorithm = AlgorithmIdentifier(ASN1ObjectIdentifier("1.3.14.3.2.26"))
            bitString = byteArrayOf(1, 2, 3)
            extras = issuer
        }
        // Encoding to DER and reparsing means the fields compared below come from the bytes, not
        // from the object built above.
        val parsed = TaggedBitStringSequence.getInstance(ASN1Sequence.getInstance(certId.toASN1Primitive().getEncoded("DER")))
        assertEquals(certId.algorithm, parsed.algorithm)
        assertArrayEquals(byteArrayOf(1, 2, 3), parsed.bitString)
        assertEquals(certId.extras, parsed.extras)

        // The default algorithm is left out of the encoding and comes back on parsing.
        val sha256Id = TaggedBitStringSequence().apply { algorithm = AlgorithmIdentifier(ASN1ObjectIdentifier(NISTObjectIdentifiers.id_sha256.id)); bitString = byteArrayOf(4) }
        // sha256Id sets no extras, so both the default algorithm and the absent extras should
        // vanish from the encoding.
        val encoded = ASN1Sequence.getInstance(sha256Id.toASN1Primitive().getEncoded("DER"))
        // One element, the octets, is all that remains: DER omits a field equal to its DEFAULT.
        assertEquals(1, encoded.size())
        assertEquals(TaggedBitStringSequence.defaultAlgorithm, TaggedBitStringSequence.getInstance(encoded).algorithm)

        // A sequence of only the version octets parses, and the missing trailing element comes
        // back as null parameters.
        val versioned = VersionedSequence.getInstance(ASN1Sequence.getInstance(DERSequence(DEROctetString(byteArrayOf(9))).encoded))
        assertArrayEquals(byteArrayOf(9), versioned.version.octets)
        assertNull(versioned.parameters)
    }

    @Test
    fun wrongTagsAndSizesAreRefused() {
        // An INTEGER where the version's OCTET STRING belongs must raise IllegalArgumentException
        // rather than be coerced.
        val integerFirst = ASN1Sequence.getInstance(DERSequence(ASN1Integer(5)).encoded)
        assertThrows(IllegalArgumentException::class.java) { VersionedSequence.getInstance(integerFirst) }
        val three = ASN1EncodableVector().apply { repeat(3) { add(DERSequence()) } }
        // The message must name the element count that was found, here 3.
        val error = assertThrows(IllegalArgumentException::class.java) { ObjectPairSequence.getInstance(ASN1Sequence.getInstance(DERSequence(three).encoded)) }
        assertEquals("Bad sequence size: 3", error.message)
    }

    @Test
    fun contentWriterWritesTheContentsOfALongFormLength() {
        // 200 exceeds 127, so DER writes the length in long form as 81 C8 after the tag; only the
        // 200 content bytes may reach the stream.
        val contents = ByteArray(200) { it.toByte() }
        val out = ByteArrayOutputStream()
        DocCallbackAdapter(ASN1ObjectIdentifier("1.2.840.113549.1.7.1"), DEROctetString(contents)).writeDer(out)
        assertArrayEquals(contents, out.toByteArray())
    }
}
