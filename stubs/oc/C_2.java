// Stand-in for a shrunk kotlinx.coroutines type that the storage module provides to the exporter.
package oc;

public final class C_2 {
}
