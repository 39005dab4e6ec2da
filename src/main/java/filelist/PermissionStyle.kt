/*
 * Only one style exists, Shared, whose value is the text Shared.
 */
package filelist

import resources.R

/** How the storage permission prompt looks: its icon and the tint of its button. */
enum class PermissionStyle(private val icon: Int, private val color: Int) {
    Shared(R.drawable.ic_permission_storage, R.color.colorPrimary);

    /** The name a file's kind has for this style. */
    val value: String get() = name

    fun iconRes(): Int = icon

    fun colorRes(): Int = color
}
