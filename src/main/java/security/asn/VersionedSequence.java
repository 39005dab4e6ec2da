/*
 * Holds a required octet string and an optional IssuerSerial, read from and written back as a DER
 * sequence of one or two elements. getInstance fills parameters only when a second element exists,
 * and toASN1Primitive appends it only when it is non-null, so a one-element input encodes back to
 * one element.
 */
package security.asn;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.IssuerSerial;

import util.FieldMapBuilder;

public final class VersionedSequence extends ASN1Object
{
    public ASN1OctetString version;
    public IssuerSerial parameters;

    /**
     * Returns the same object when already parsed and null for null input; otherwise converts
     * through ASN1Sequence.getInstance and parses.
     */
    public static VersionedSequence getInstance(ASN1Encodable obj)
    {
        if (obj instanceof VersionedSequence)
        {
            return (VersionedSequence)obj;
        }
        if (obj != null)
        {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);
            VersionedSequence result = new VersionedSequence();
            // Sizes outside one to two throw IllegalArgumentException, for example an empty
            // sequence or one with three elements.
            if (seq.size() < 1 || seq.size() > 2)
            {
                throw new IllegalArgumentException(FieldMapBuilder.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            // The first element must itself be an octet string, because
            // ASN1OctetString.getInstance rejects other types.
            result.version = ASN1OctetString.getInstance(seq.getObjectAt(0));
            if (seq.size() > 1)
            {
                result.parameters = IssuerSerial.getInstance(seq.getObjectAt(1));
            }
            return result;
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(version);
        if (parameters != null)
        {
            vector.add(parameters);
        }
        return new DERSequence(vector);
    }
}
