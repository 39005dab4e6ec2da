package security.asn;

import Ic.d0;
import Ic.f_2;
import Ic.g_2;
import Ic.n_2;
import Ic.u;
import Ic.x_2;

import util.FieldMapBuilder;

public final class ObjectPairSequenceChecked extends n_2
{
    public x_2 first;
    public x_2 second;

    public static ObjectPairSequenceChecked getInstance(f_2 obj)
    {
        // A null input passes the cast and returns null, so callers get null rather than an
        // exception.
        if (obj == null || obj instanceof ObjectPairSequenceChecked)
        {
            return (ObjectPairSequenceChecked)obj;
        }
        // Only an input that is already an x_2 is parsed. Any other type returns null instead of
        // being converted.
        if (obj instanceof x_2)
        {
            x_2 seq = (x_2)obj;
            ObjectPairSequenceChecked result = new ObjectPairSequenceChecked();
            // Same size rule as the unchecked variant: one or two elements.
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
        vector.a(first);
        if (second != null)
        {
            vector.a(second);
        }
        return new d0(vector);
    }
}
