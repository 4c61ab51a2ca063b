/*
 * Finishes a hide animation by taking a FrameLayout out of layout when visible is false.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout

class VisibilityAnimatorListener(
    val visible: Boolean,
    val layout: FrameLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            layout.visibility = View.GONE
            // Restores full opacity so that a later show starts opaque.
            layout.alpha = 1f
        }
    }
}
