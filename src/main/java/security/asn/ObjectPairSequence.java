/*
 * Holds one or two ASN.1 sequences read from, and written back as, a single DER sequence.
 * getInstance checks that the outer sequence has one or two elements and fills first and, only
 * when present, second. toASN1Primitive writes first and appends second only when it is set, so a
 * parsed one-element input encodes back to one element.
 */
package security.asn;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import util.FieldMapBuilder;

public final class ObjectPairSequence extends ASN1Object
{
    public ASN1Sequence first;
    public ASN1Sequence second;

    /**
     * Any non-null input goes through ASN1Sequence.getInstance. The checked variant instead accepts only an existing
     * ASN1Sequence.
     */
    public static ObjectPairSequence getInstance(ASN1Encodable obj)
    {
        if (obj instanceof ObjectPairSequence)
        {
            return (ObjectPairSequence)obj;
        }
        if (obj != null)
        {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);
            ObjectPairSequence result = new ObjectPairSequence();
            // An empty outer sequence, or one with three or more elements, is rejected, and its
            // size is put in the message.
            if (seq.size() < 1 || seq.size() > 2)
            {
                throw new IllegalArgumentException(FieldMapBuilder.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            result.first = ASN1Sequence.getInstance(seq.getObjectAt(0));
            if (seq.size() > 1)
            {
                result.second = ASN1Sequence.getInstance(seq.getObjectAt(1));
            }
            return result;
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(first);
        if (second != null)
        {
            vector.add(second);
        }
        return new DERSequence(vector);
    }
}
