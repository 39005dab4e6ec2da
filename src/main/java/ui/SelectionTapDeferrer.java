/*
 * A single-method contract, so a lambda can implement it.
 */
package ui;

/**
 * A view that can hold back a selection tap until pending work is done, then run it.
 */
public interface SelectionTapDeferrer {
    void runPendingAction();
}
