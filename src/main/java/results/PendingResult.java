/*
 * Holds a fixed callback plus a delivered flag that starts false; the constructor accepts the
 * callback as given, null included.
 */
package results;

import outcomes.Outcome;

/**
 * A dialog's result, delivered once to its callback.
 */
public final class PendingResult {
    public interface Callback {
        void onResult(Outcome outcome);
    }

    public final Callback callback;
    public boolean delivered;

    public PendingResult(Callback callback) {
        this.callback = callback;
    }
}
