/*
 * A DocumentSource whose visibility, lifecycle and label calls do nothing and whose getName
 * returns null. It is built from the same name, label and owner arguments as its parent.
 */
package app.editor.ui;

public final class NullPoolEntry extends DocumentSource {
    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final void setLabel(String name) {
    }

    public NullPoolEntry(String name, String label, PoolOwner owner) {
        super(name, label, owner);
    }
}
