/*
 * getFlag builds a new Flag on each call for any name, known or not.
 */
package flags

/**
 * The app's feature flags, set by remote config. The remote config service can't be had here,
 * so every flag keeps its default: off.
 */
class FeatureFlags {
    class Flag(val name: String, val isEnabled: Boolean)

    fun getFlag(name: String): Flag = Flag(name, false)
}
