/*
 * Holds one or two ASN.1 sequences and writes them back as a DER sequence, appending second only
 * when it is set. Unlike ObjectPairSequence, getInstance does not convert its argument, so callers
 * must already hold a parsed ASN1Sequence or an instance of this class.
 */
package security.asn;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import util.FieldMapBuilder;

public final class ObjectPairSequenceChecked extends ASN1Object
{
    public ASN1Sequence first;
    public ASN1Sequence second;

    public static ObjectPairSequenceChecked getInstance(ASN1Encodable obj)
    {
        // Casting null yields null, so a null input returns null from this first branch without
        // reaching the parsing below.
        if (obj == null || obj instanceof ObjectPairSequenceChecked)
        {
            return (ObjectPairSequenceChecked)obj;
        }
        // Only an input that is already an ASN1Sequence is parsed. Any other type returns null instead of
        // being converted.
        if (obj instanceof ASN1Sequence)
        {
            ASN1Sequence seq = (ASN1Sequence)obj;
            ObjectPairSequenceChecked result = new ObjectPairSequenceChecked();
            // Same size rule as the unchecked class: one or two elements, so for example a
            // three-element sequence throws IllegalArgumentException.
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
