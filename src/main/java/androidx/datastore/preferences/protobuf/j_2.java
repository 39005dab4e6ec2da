package androidx.datastore.preferences.protobuf;

/**
 * A callback merged by the shrinker into this package. The wheel chooser of a PDF form field
 * holds the field in b and its page view in c.
 */
public class j_2 {
    public Object b;
    public Object c;
}
