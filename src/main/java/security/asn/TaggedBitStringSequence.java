package security.asn;

import Ic.a0_2;
import Ic.d0;
import Ic.f_2;
import Ic.g_2;
import Ic.n_2;
import Ic.r;
import Ic.x_2;

import ld.a_2;
import ld.u;

import util.FieldMapBuilder;

public final class TaggedBitStringSequence extends n_2
{
    public a_2 algorithm;
    public byte[] bitString;
    public u extras;

    /**
     * Shared default. It is compared with equals on output, so any equal algorithm is also left
     * out.
     */
    public static final a_2 defaultAlgorithm = new a_2(Zc.a_2.a);

    public static TaggedBitStringSequence getInstance(f_2 obj)
    {
        if (obj instanceof TaggedBitStringSequence)
        {
            return (TaggedBitStringSequence)obj;
        }
        if (obj != null)
        {
            x_2 seq = x_2.G(obj);
            int pos = 0;
            TaggedBitStringSequence result = new TaggedBitStringSequence();
            // Only the upper bound of three is checked here.
            if (seq.size() > 3)
            {
                throw new IllegalArgumentException(FieldMapBuilder.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            // The algorithm is optional; a leading octet string means the default one
            if (seq.H(pos) instanceof r)
            {
                result.algorithm = defaultAlgorithm;
            }
            else
            {
                result.algorithm = a_2.q(seq.H(0).toASN1Primitive());
                pos++;
            }
            // pos then points past the octet string, at the optional extras.
            result.bitString = r.E(seq.H(pos++).toASN1Primitive()).a;
            if (seq.size() > pos)
            {
                result.extras = u.q(seq.H(pos));
            }
            return result;
        }
        return null;
    }

    @Override
    public Ic.u toASN1Primitive()
    {
        g_2 vector = new g_2(3);
        // The default algorithm is not written, matching the parse rule that a missing algorithm
        // means the default.
        if (!algorithm.equals(defaultAlgorithm))
        {
            vector.a(algorithm);
        }
        vector.a(new a0_2(bitString, 0));
        if (extras != null)
        {
            vector.a(extras);
        }
        return new d0(vector);
    }
}
