/*
 * An animator listener that, for kind 0, copies each frame's value into the view's top margin, and
 * for every kind runs onUpdate.
 */
package views

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

/** Kind 0: the view's top margin follows the animated value, then [onUpdate] runs. */
class ViewUpdateListener(
    private val view: View,
    private val onUpdate: () -> Any?,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value is cast to Int, so kind 0 needs an int-valued animator.
        if (kind == 0) view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = animation.animatedValue as Int }
        onUpdate()
    }
}
