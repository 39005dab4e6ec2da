/*
 * Represents destinations as values: the fixed screens are sealed singletons, and premium is a
 * data class carrying one flag.
 */
package navigation

/** Screens the home screen leads to. */
sealed class NavTarget {
    data object Search : NavTarget()
    data object Settings : NavTarget()
}

/** The premium screen; [fromHome] when opened from the home screen. */
data class PremiumTarget(val fromHome: Boolean)
