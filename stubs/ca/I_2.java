// Stand-in for a shrunk library scheduler that the network module provides to the tracker.
package ca;

public final class I_2 {
}
