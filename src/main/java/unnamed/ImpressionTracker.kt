/*
 * Detects a one-time impression by polling a view's visibility on the main looper. startTracking
 * arms a pending flag and posts the checker. The checker reposts itself every 500 ms, adding 500
 * ms for each check at or above half visibility and resetting to zero below it. When the total
 * reaches 1000 ms, the checker fires the callback once and stops. The view is held weakly, so
 * polling ends once the view is collected, and two atomic flags block overlapping loops and double
 * firing.
 */
package unnamed

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewParent
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks view impressions.
 * 
 * An impression is considered valid when:
 * - At least 50% of the view's area is visible on screen
 * - The condition is maintained for at least 1 second continuously
 * 
 * Uses periodic 500ms checks; the visible time restarts whenever visibility drops below the threshold.
 * The onImpression callback is invoked only once per tracker instance.
 * 
 * @param view The view to track for impressions
 * @param onImpression Callback invoked when an impression is detected
 * @param visibilityRatioProvider Function that calculates the visibility ratio (0.0 to 1.0) of a view
 */
class ImpressionTracker(
    view: View,
    private val onImpression: () -> Unit,
    private val visibilityRatioProvider: (View) -> Float = { defaultVisibilityRatio(it) }
) {
    // Held weakly so the tracker does not keep the view alive; once the view is collected, the
    // next check clears pending and stops.
    private val viewRef: WeakReference<View> = WeakReference(view)
    private val handler = Handler(Looper.getMainLooper())
    // Counts accumulated visible time in 500 ms steps; any check below half visibility resets it
    // to zero.
    private var elapsedMs = 0L
    private val isPending = AtomicBoolean(false)
    private val hasFired = AtomicBoolean(false)

    private val impressionChecker = object : Runnable {
        override fun run() {
            // Ends the loop once pending has been cleared, such as after firing or after the view
            // disappeared.
            if (!isPending.get()) return

            val view = viewRef.get()
            if (view == null) {
                isPending.set(false)
                return
            }

            val ratio = visibilityRatioProvider(view)
            if (ratio >= 0.5f) {
                // Trace: two consecutive visible checks give 500 and then 1000, so the callback
                // fires at the second check, about 1 s after start. A dip at the second check
                // resets the count to 0, and two more visible checks are then needed.
                elapsedMs += 500
                if (elapsedMs >= 1000) {
                    // Both flags must flip: clearing pending ends this loop, and hasFired
                    // guarantees the callback runs at most once for the tracker.
                    if (isPending.compareAndSet(true, false) && hasFired.compareAndSet(false, true)) {
                        onImpression()
                    }
                    // Returns without reposting, which ends the polling loop.
                    return
                }
            } else {
                elapsedMs = 0
            }

            handler.postDelayed(this, 500)
        }
    }

    companion object {
        /**
         * Calculates the visibility ratio for a view using global visible rect.
         * Returns the percentage of the view that's visible (0.0 to 1.0).
         */
        fun defaultVisibilityRatio(view: View): Float {
            // A hidden or detached view, or one whose window is not visible, counts as fully
            // invisible.
            if (!view.isShown || view.windowVisibility != View.VISIBLE) return 0f

            var parent: ViewParent? = view.parent
            // A fully transparent ancestor hides the view; the walk stops at the first parent that
            // is not a View, such as the view root.
            while (parent is View) {
                if (parent.alpha == 0f) return 0f
                parent = parent.parent
            }

            if (view.alpha == 0f) return 0f

            val globalVisibleRect = Rect()
            if (!view.getGlobalVisibleRect(globalVisibleRect)) return 0f

            // The products are computed as Long so large dimensions cannot overflow Int, for
            // example 50000 by 50000.
            val viewArea = view.width.toLong() * view.height.toLong()
            val visibleArea =
                globalVisibleRect.width().toLong() * globalVisibleRect.height().toLong()

            // A zero or negative area would make the division meaningless, so the view counts as
            // invisible.
            if (viewArea <= 0L) return 0f

            // Example: a 100x200 view with a 100x120 visible rect gives 12000/20000 = 0.6, which
            // meets the 0.5 threshold.
            return (visibleArea.coerceAtLeast(0L).toFloat() / viewArea.toFloat()).coerceIn(0f, 1f)
        }
    }

    /**
     * Starts tracking impressions for this view.
     * 
     * If an impression has already fired or tracking is already pending, this method has no effect.
     * Otherwise, it sets isPending to true and initializes the tracking state (elapsedMs = 0),
     * then schedules the first periodic visibility check via [impressionChecker].
     * 
     * The periodic checks run every 500ms and continue until an impression is detected
     * or the view is no longer available.
     */
    fun startTracking() {
        // The hasFired check keeps a fired tracker silent, and compareAndSet prevents a second
        // loop from starting while one is pending.
        if (hasFired.get() || !isPending.compareAndSet(false, true)) return
        elapsedMs = 0
        handler.postDelayed(impressionChecker, 500)
    }
}
