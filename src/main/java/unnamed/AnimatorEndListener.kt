/*
 * Cleans up when an entry animation set finishes, and calls the follow-up only while the host is
 * live.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * [AnimatorListenerAdapter] that removes the finished animator set from the host's
 * running animators and runs [onEnd] unless the host has been released.
 */
internal class AnimatorEndListener(
    private val host: AdEntryAnimator,
    private val animatorSet: AnimatorSet,
    private val onEnd: (() -> Unit)?,
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after cancel(), so a cancelled set is removed as well and still runs
     * onEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        host.runningAnimators -= animatorSet
        // The set is removed above even when released is true; only onEnd is skipped.
        if (!host.released) onEnd?.invoke()
    }
}
