// Stand-in for lifecycle's SavedStateHandle (shrinker name); androidx's SavedStateHandle is final, so this only names the type.
package androidx.lifecycle;

public final class V_2 {
}
