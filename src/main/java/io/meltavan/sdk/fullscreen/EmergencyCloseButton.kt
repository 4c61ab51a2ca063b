/*
 * Shows a close label over the player once a delay of unheld time has passed. The delay lives in
 * remainingMs: resumeTimer posts a main-thread runnable for the whole budget and records the
 * uptime, pauseTimer cancels it and subtracts the elapsed uptime, and the timeout clears the timer
 * state and, if the shouldShow gate passes, shows the label, dispatches an event and raises it to
 * the front. setInsets does nothing until attachTo has given the label layout params.
 */
package io.meltavan.sdk.fullscreen

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import io.meltavan.sdk.R
import unnamed.AdEventBuilder
import unnamed.AdEventType
import unnamed.EventDispatcher
import unnamed.LoadConfig
import unnamed.SdkLogger

/**
 * The emergency close affordance: a label drawn above the player after a
 * stretch of player time. Tapping it dismisses.
 *
 * The lingering timer can be frozen and resumed, so only time in which the
 * player is not holding it counts toward the delay.
 */
internal class EmergencyCloseButton(
    private val context: Context,
    private val loadConfig: LoadConfig,
    private val networkName: String,
    private val tag: String,
) {
    /**
     * The main looper means the timeout runs on the main thread, where it changes the label's
     * visibility.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Non-null means a timeout is posted; BaseFullscreenAd checks this to avoid posting twice.
     */
    var pendingRunnable: Runnable? = null
    private var scheduledAtMs: Long? = null
    var remainingMs: Long? = null
    var shouldShow: (() -> Boolean)? = null
    var armed = false
    var paused = false

    private val closeLabel: TextView by lazy { createLabel() }

    var container: ViewGroup? = null

    fun cancelPending() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        scheduledAtMs = null
        remainingMs = null
        shouldShow = null
        // A label already on screen is hidden too, not only a pending one.
        closeLabel.visibility = View.GONE
    }

    /** Applies the safe-area close insets, in pixels, to the label's margins – live while shown. */
    fun setInsets(topInsetPx: Int, endInsetPx: Int) {
        val lp = closeLabel.layoutParams as? FrameLayout.LayoutParams ?: return
        val base = dpToPx(4)
        // The larger of the base margin and the inset wins, so the label never sits closer to the
        // edge than the base.
        lp.topMargin = maxOf(base, topInsetPx)
        lp.marginEnd = maxOf(base, endInsetPx)
        closeLabel.layoutParams = lp
    }

    fun attachTo(container: ViewGroup, onTap: () -> Unit) {
        this.container = container
        container.addView(
            closeLabel,
            FrameLayout.LayoutParams(dpToPx(48), dpToPx(48), Gravity.TOP or Gravity.END).apply {
                marginEnd = dpToPx(4)
                topMargin = dpToPx(4)
            },
        )
        closeLabel.visibility = View.GONE
        closeLabel.setOnClickListener { onTap() }
    }

    /** Freezes the lingering timer, keeping the remaining elapsed-time budget. */
    fun pauseTimer() {
        // paused is set even when no timer is posted, so a later hold release in BaseFullscreenAd
        // still attempts a resume.
        if (paused) return
        paused = true
        val pending = pendingRunnable ?: return
        val scheduled = scheduledAtMs ?: return
        val remaining = remainingMs ?: return
        // Salvage measured playback time before freezing the clock.
        handler.removeCallbacks(pending)
        pendingRunnable = null
        scheduledAtMs = null
        // Worked: a 45000 ms budget posted at uptime 10000 and paused at 30000 keeps 25000; an
        // overdue timer clamps to 0.
        remainingMs = maxOf(0L, remaining - (SystemClock.uptimeMillis() - scheduled))
    }

    /** Resumes the lingering timer with its remaining elapsed-time budget.
     *  No-op when no deferred show exists. */
    fun resumeTimer() {
        // Neither paused nor pendingRunnable is checked here; callers check them.
        val remaining = remainingMs ?: return
        val gate = shouldShow ?: return
        val runnable = Runnable { onAutoShowTimeout(gate, remaining) }
        pendingRunnable = runnable
        scheduledAtMs = SystemClock.uptimeMillis()
        handler.postDelayed(runnable, remaining)
    }

    private fun onAutoShowTimeout(
        shouldShow: () -> Boolean,
        timeoutMs: Long,
    ) {
        // State is cleared before the gate runs, so later pause or resume calls find no timer.
        pendingRunnable = null
        scheduledAtMs = null
        remainingMs = null
        this.shouldShow = null
        if (shouldShow()) {
            SdkLogger.debug(
                tag,
                "emergency close affordance shown after ${timeoutMs}ms of player time",
            )
            closeLabel.visibility = View.VISIBLE
            EventDispatcher.dispatch(
                AdEventBuilder.buildEvent(AdEventType.EmergencyCloseShown, loadConfig, networkName),
            )
            // Raising the label keeps views added after attachTo from covering it.
            container?.bringChildToFront(closeLabel)
        }
    }

    private fun createLabel(): TextView = TextView(context).apply {
        text = context.getString(R.string.close_label)
        textSize = 16f
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        contentDescription = context.getString(R.string.close_description)
        // Label-only: circular dark scrim for legibility over video.
        val pad = dpToPx(8)
        background = InsetDrawable(
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.argb(140, 0, 0, 0))
            },
            pad,
        )
    }

    /**
     * Converts to whole pixels by truncation; for example 48 at density 2.625 gives 126.
     */
    private fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics,
    ).toInt()
}
