package security.asn;

import Ic.d0;
import Ic.f_2;
import Ic.g_2;
import Ic.n_2;
import Ic.u;
import Ic.x_2;

import util.FieldMapBuilder;

public final class ObjectPairSequence extends n_2
{
    public x_2 first;
    public x_2 second;

    /**
     * Any non-null input goes through x_2.G. The checked variant instead accepts only an existing
     * x_2.
     */
    public static ObjectPairSequence getInstance(f_2 obj)
    {
        if (obj instanceof ObjectPairSequence)
        {
            return (ObjectPairSequence)obj;
        }
        if (obj != null)
        {
            x_2 seq = x_2.G(obj);
            ObjectPairSequence result = new ObjectPairSequence();
            // One or two nested sequences are accepted. second stays null when absent.
            if (seq.size() < 1 || seq.size() > 2)
            {
                throw new IllegalArgumentException(FieldMapBuilder.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            result.first = x_2.G(seq.H(0));
            if (seq.size() > 1)
            {
                result.second = x_2.G(seq.H(1));
            }
            return result;
        }
        return null;
    }

    @Override
    public u toASN1Primitive()
    {
        g_2 vector = new g_2(2);
        // first is always written and second only when non-null, so the output keeps the
        // one-or-two element shape.
        vector.a(first);
        if (second != null)
        {
            vector.a(second);
        }
        return new d0(vector);
    }
}
