/*
 * Parses and writes a DER sequence made of an optional AlgorithmIdentifier, a required octet
 * string and an optional IssuerSerial. When the algorithm is omitted it is read as
 * defaultAlgorithm. On output an algorithm equal to defaultAlgorithm is left out, so the default
 * goes back to the shorter form without it.
 */
package security.asn;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.IssuerSerial;

import util.FieldMapBuilder;

public final class TaggedBitStringSequence extends ASN1Object
{
    public AlgorithmIdentifier algorithm;
    public byte[] bitString;
    public IssuerSerial extras;

    /**
     * Built from the SHA-256 identifier with no parameters, so a parsed identifier that carries
     * parameters does not equal it and is written out in full.
     */
    public static final AlgorithmIdentifier defaultAlgorithm = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);

    public static TaggedBitStringSequence getInstance(ASN1Encodable obj)
    {
        if (obj instanceof TaggedBitStringSequence)
        {
            return (TaggedBitStringSequence)obj;
        }
        if (obj != null)
        {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);
            int pos = 0;
            TaggedBitStringSequence result = new TaggedBitStringSequence();
            if (seq.size() > 3)
            {
                throw new IllegalArgumentException(FieldMapBuilder.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            // The algorithm is optional; a leading octet string means the default one
            if (seq.getObjectAt(pos) instanceof ASN1OctetString)
            {
                result.algorithm = defaultAlgorithm;
            }
            else
            {
                result.algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(0).toASN1Primitive());
                pos++;
            }
            // pos is 0 or 1 after the algorithm check, so the octet string is element 0 or 1 and
            // any IssuerSerial follows it. For example, an AlgorithmIdentifier followed by an
            // octet string leaves pos at 2 and extras null.
            result.bitString = ASN1OctetString.getInstance(seq.getObjectAt(pos++).toASN1Primitive()).getOctets();
            if (seq.size() > pos)
            {
                result.extras = IssuerSerial.getInstance(seq.getObjectAt(pos));
            }
            return result;
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);
        // Comparing with defaultAlgorithm, rather than testing for null, means algorithm must be
        // set before encoding.
        if (!algorithm.equals(defaultAlgorithm))
        {
            vector.add(algorithm);
        }
        vector.add(new DEROctetString(bitString));
        if (extras != null)
        {
            vector.add(extras);
        }
        return new DERSequence(vector);
    }
}
