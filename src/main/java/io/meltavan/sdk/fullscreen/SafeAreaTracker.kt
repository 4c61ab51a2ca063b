/*
 * Keeps the last safe area read from the system-bar window insets. The top,
 * right, bottom and left values are in dp for the player; physicalTop and physicalRight are the same
 * insets in pixels for the emergency-close label, which closeTop and closeEnd also give. All stay
 * -1 until insets have been received.
 */
package io.meltavan.sdk.fullscreen

import androidx.core.view.WindowInsetsCompat
import kotlin.math.roundToInt

class SafeAreaTracker {
    var top: Int = -1
        private set
    var right: Int = -1
        private set
    var bottom: Int = -1
        private set
    var left: Int = -1
        private set
    var physicalTop: Int = -1
        private set
    var physicalRight: Int = -1
        private set

    /** Label top margin in pixels, the physical top inset. */
    val closeTop: Int get() = physicalTop
    /** Label end margin in pixels, the physical right inset (the label sits at the top end). */
    val closeEnd: Int get() = physicalRight

    /**
     * Reads the safe-area insets at the given density. Returns this tracker when any value
     * changed, null when the insets are the same as last time.
     */
    fun update(insets: WindowInsetsCompat, density: Float): SafeAreaTracker? {
        val px = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val newTop = (px.top / density).roundToInt()
        val newRight = (px.right / density).roundToInt()
        val newBottom = (px.bottom / density).roundToInt()
        val newLeft = (px.left / density).roundToInt()
        if (newTop == top && newRight == right && newBottom == bottom && newLeft == left &&
            px.top == physicalTop && px.right == physicalRight
        ) {
            return null
        }
        top = newTop
        right = newRight
        bottom = newBottom
        left = newLeft
        physicalTop = px.top
        physicalRight = px.right
        return this
    }
}
