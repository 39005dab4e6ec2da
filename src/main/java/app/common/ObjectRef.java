/*
 * A mutable single-slot box, letting several holders share and replace one object.
 */
package app.common;

/**
 * Holds one object.
 */
public class ObjectRef {
    public Object value;

    public ObjectRef(Object value) {
        this.value = value;
    }
}
