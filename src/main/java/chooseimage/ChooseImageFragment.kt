/*
 * Reuses PickImageFragment unchanged except for backKind 14 and a next() that calls goBack().
 */
package chooseimage

import imagepicker.PickImageFragment

/** The image picker opened from the selected images to choose more: Next goes back to them. */
class ChooseImageFragment : PickImageFragment() {
    override val backKind: Int? = 14

    override fun next() = goBack()
}
