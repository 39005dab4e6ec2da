/*
 * Holds the activity and the holder as plain Objects set once; readers must cast them back.
 */
package z0;

/**
 * The state of a password prompt: its activity and the document session's callback that asked
 * (holder).
 */
public final class DialogContext {
    public final Object activity;
    public final Object holder;

    public DialogContext(Object activity, Object holder) {
        this.activity = activity;
        this.holder = holder;
    }
}
