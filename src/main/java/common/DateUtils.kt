/*
 * Thin helpers: one formats a date with the context's date format, and the other asks
 * locale.LocaleUtils whether layout runs right to left.
 */
package common

import android.content.Context
import java.util.Date

object DateUtils {
    /** [date] in the user's date format. */
    fun formatDate(date: Date, context: Context): String = android.text.format.DateFormat.getDateFormat(context).format(date)
}

object LocaleUtils {
    fun isRtl(context: Context) = locale.LocaleUtils.isRightToLeft(context)
}
