/*
 * Tints the shared file-list background with the current theme's primary color and sets the image
 * shown when the list is empty.
 */
package filelist

import android.content.res.ColorStateList

import resources.R

class FilesHomeFragment : FilesFragment() {

    /**
     * Wraps the single resolved color in a ColorStateList, so every view state gets the same tint.
     */
    override fun updateThemeColor() {
        requireBinding().tintedBackground.backgroundTintList =
            ColorStateList.valueOf(
                requireContext().getColor(appTheme().primaryColor)
            )
    }

    /**
     * Positions 0, 1 and 2 all show the same image, and any other position leaves the current
     * image unchanged.
     */
    override fun updateEmptyImage(position: Int) {
        when (position) {
            0 -> requireBinding().emptyImage.setImageResource(R.drawable.ic_files_empty_home)
            1 -> requireBinding().emptyImage.setImageResource(R.drawable.ic_files_empty_home)
            2 -> requireBinding().emptyImage.setImageResource(R.drawable.ic_files_empty_home)
        }
    }
}
