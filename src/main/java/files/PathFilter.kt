/*
 * Matches any path containing /., e.g. /sdcard/.thumbs/a.pdf or /sdcard/a/.b.
 */
package files

/** Paths inside a hidden (dot) folder, whose files the app doesn't list as the user's documents. */
object PathFilter {
    private val hidden = Regex(".*(/\\.).*")

    @JvmStatic
    fun matches(path: String): Boolean = hidden.matches(path)
}
