package security.asn;

import Ic.d0;
import Ic.f_2;
import Ic.g_2;
import Ic.n_2;
import Ic.r;
import Ic.x_2;

import ld.u;

import util.FieldMapBuilder;

public final class VersionedSequence extends n_2
{
    public r version;
    public u parameters;

    /**
     * Returns the same object when already parsed and null for null input; otherwise converts
     * through x_2.G and parses.
     */
    public static VersionedSequence getInstance(f_2 obj)
    {
        if (obj instanceof VersionedSequence)
        {
            return (VersionedSequence)obj;
        }
        if (obj != null)
        {
            x_2 seq = x_2.G(obj);
            VersionedSequence result = new VersionedSequence();
            // Only one or two elements are valid: the version, then optional parameters. Any other
            // size is rejected before a field is read.
            if (seq.size() < 1 || seq.size() > 2)
            {
                throw new IllegalArgumentException(FieldMapBuilder.appendSize(seq, new StringBuilder("Bad sequence size: ")));
            }
            result.version = r.E(seq.H(0));
            if (seq.size() > 1)
            {
                result.parameters = u.q(seq.H(1));
            }
            return result;
        }
        return null;
    }

    @Override
    public Ic.u toASN1Primitive()
    {
        g_2 vector = new g_2(2);
        // Output mirrors the parse rule: version always, parameters only when set.
        vector.a(version);
        if (parameters != null)
        {
            vector.a(parameters);
        }
        return new d0(vector);
    }
}
