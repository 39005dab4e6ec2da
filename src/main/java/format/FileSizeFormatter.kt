/*
 * Divides by 1024 at each step, up to TB, so 1536 gives 1.5 KB; negatives show 0 B, and Locale.US
 * keeps the decimal point a dot.
 */
package format

import java.util.Locale

object FileSizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /** [bytes] in the largest unit that keeps the number at least 1, e.g. "512 B", "1.5 MB". */
    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024) return "${maxOf(bytes, 0)} B"
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
