/*
 * Plays a staged entry animation over an ad card's views. After a 200 ms delay, header views fade
 * and scale in together. Each body text is then typed in random-length chunks, one text after
 * another. Pre-CTA views fade in together, then the footer, and finally onComplete runs. Steps
 * chain through animator end listeners and through delayed main-thread posts made by guardedDelay,
 * which share the pendingRunnables and runningAnimators lists with cancel. Each public entry point
 * moves itself onto the main thread, so those lists are touched only there. Detaching the first
 * target view triggers cancel, which stops pending work and snaps every view to its final visible
 * state.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import kotlin.random.Random

/**
 * Orchestrates the entry animation for an ad card.
 *
 * Sequence: header views fade in with scale-to-1
 *   → body text types in chunk by chunk with randomized pauses
 *   → preCTA views fade in
 *   → footer fades in.
 */
class AdEntryAnimator(
    private val headerViews: List<View>,
    private val bodyTextViews: List<Pair<TextView, String>>,
    private val preCTAViews: List<View> = emptyList(),
    private val footerView: View?,
    /** Optional hook that fires after the entry animation finishes. */
    private val onComplete: () -> Unit = {},
) {

    // ---- Cancellation state ----

    /**
     * Tracked AttachStateChangeListener — registered on the first target view,
     * removed by [cancel] or [release].
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    /** The view we attached [attachListener] to, kept for cleanup. */
    private var anchorView: View? = null

    /** Tracks pending handler posts so they can all be removed on [cancel]. */
    private val pendingRunnables = mutableListOf<Runnable>()

    /** Tracks running animator sets so they can all be cancelled on [cancel]. */
    internal val runningAnimators = mutableListOf<AnimatorSet>()

    /** Set by [cancel], checked before every async callback. */
    @Volatile
    internal var released = false

    // ---- Guarded delayed callback ----

    /**
     * Schedule a callback after [delayMs] on the main handler.
     * The Runnable is tracked in [pendingRunnables] so that [cancel]
     * can remove it before it fires.  When it executes it removes
     * itself and checks [released] —if true (cancelled), the callback
     * is silently dropped.
     */
    private fun guardedDelay(delayMs: Long, block: () -> Unit) {
        // The one-slot array lets the Runnable remove itself from pendingRunnables when it runs,
        // since a lambda cannot refer to the value it is being assigned to.
        val ref = arrayOfNulls<Runnable>(1)
        val runnable = Runnable {
            pendingRunnables.remove(ref[0])
            // Removal happens whether or not the block runs, so the list holds only posts that
            // have not fired yet. The released check drops the work once cancel has run.
            if (!released) block()
        }
        ref[0] = runnable
        pendingRunnables += runnable
        MainThreadHandler.mainHandler.postDelayed(runnable, delayMs)
    }

    // ---- Lifecycle ----

    /**
     * Trigger the entry animation. Safe to call from any thread — hops to the UI thread
     * if needed.
     */
    fun start() {
        // Hop to UI thread if called from a background thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The reposted call reruns from the top on the main thread, so the list and view work
            // below never happens off it.
            MainThreadHandler.mainHandler.post { start() }
            return
        }

        // Anchor the first target view for the attach listener
        val anchor = headerViews.firstOrNull()
            ?: bodyTextViews.firstOrNull()?.first
            ?: preCTAViews.firstOrNull()
            ?: footerView
        // The anchor is the first view found in stage order. With no views at all it is null and
        // no detach listener is registered, though the sequence still runs through and ends in
        // onComplete.
        anchorView = anchor

        // Register attach listener — cancels animations if the view is detached.
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Detaching does not call onComplete directly; it stops the sequence and shows
                // every view.
                cancel()
            }
        }
        attachListener = listener
        anchor?.addOnAttachStateChangeListener(listener)

        SdkLogger.debug("AdEntryAnimator", "start: beginning entry animation")
        startAfterDelay()
    }

    /**
     * Cancel all in-flight animations and pending callbacks, and snap
     * every view to its fully visible state.
     */
    fun cancel() {
        // Post to main thread if called from a background thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.mainHandler.post { cancel() }
            return
        }
        // The flag is set before any removal, so a callback reached during the steps below already
        // finds it set.
        released = true

        // Remove the attach listener
        attachListener?.let { anchorView?.removeOnAttachStateChangeListener(it) }
        attachListener = null
        anchorView = null

        // Cancel all pending handler posts
        pendingRunnables.forEach { MainThreadHandler.mainHandler.removeCallbacks(it) }
        pendingRunnables.clear()

        // Cancel all running animators
        val animators = runningAnimators.toList()
        runningAnimators.clear()
        animators.forEach { it.cancel() }

        // Snap everything to its visible final state so no content is stuck
        // invisible.
        headerViews.forEach { view ->
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            view.visibility = View.VISIBLE
        }
        bodyTextViews.forEach { (textView, fullText) ->
            textView.alpha = 1f
            textView.scaleX = 1f
            textView.scaleY = 1f
            textView.visibility = View.VISIBLE
            // Restores the whole body text over whatever partial chunk the typing had reached.
            textView.text = fullText
        }
        preCTAViews.forEach { view ->
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            view.visibility = View.VISIBLE
        }
        footerView?.let {
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
            it.visibility = View.VISIBLE
        }

        SdkLogger.debug("AdEntryAnimator", "cancel: snapped to visible, all callbacks removed")
    }

    /**
     * Clean up the attach listener after normal animation completion.
     */
    fun release() {
        // Post to main thread if called from a background thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.mainHandler.post { release() }
            return
        }

        // Unlike cancel, this leaves released unset and does not touch pending posts, animators or
        // views. It only detaches the listener, so a later detach cannot snap the finished card.
        attachListener?.let { anchorView?.removeOnAttachStateChangeListener(it) }
        attachListener = null
        anchorView = null
        SdkLogger.debug("AdEntryAnimator", "release: attach listener removed after normal completion")
    }

    // ---- Animation sequence ----

    /**
     * Start the animation after a 200ms delay.
     * Runs on the main handler — safe to call from background threads.
     */
    private fun startAfterDelay() {
        // Cancelling before these 200 ms pass stops the sequence before any view is made
        // invisible.
        guardedDelay(200) {
            animateHeaders()
        }
    }

    /**
     * Fade-in + scale all header views together, then proceed to body text.
     */
    private fun animateHeaders() {
        // With no headers, the sequence goes straight to the body texts, or to the pre-CTA stage
        // when there are no body texts either.
        if (headerViews.isEmpty()) {
            if (bodyTextViews.isEmpty()) {
                animatePreCtaViews()
            } else {
                showBodyText(0)
            }
            return
        }
        val next = {
            if (bodyTextViews.isEmpty()) {
                animatePreCtaViews()
            } else {
                showBodyText(0)
            }
        }
        // All headers start together with the same duration. Only the last one's end listener
        // advances, so the next stage is started once.
        headerViews.forEachIndexed { index, view ->
            val isLast = index == headerViews.lastIndex
            fadeInView(view, if (isLast) next else null)
        }
    }

    // ---- Typing animation ----

    /**
     * Display body text at index [index], typing it in chunks.
     * Each text element types in sequentially; when all body texts finish, moves to preCTA views.
     */
    private fun showBodyText(index: Int) {
        // Body texts are not faded; they become fully visible at once and the typing provides the
        // effect.
        val (textView, fullText) = bodyTextViews[index]
        textView.alpha = 1f
        textView.scaleX = 1f
        textView.scaleY = 1f
        textView.visibility = View.VISIBLE

        // Each body text starts only after the previous one finishes typing; the last one hands
        // over to the pre-CTA views.
        val nextStep = {
            if (index < bodyTextViews.lastIndex) showBodyText(index + 1) else animatePreCtaViews()
        }

        // Start with empty text, then type it chunk by chunk
        textView.text = ""
        val clumps = buildTypingClumps(fullText)
        // Empty text yields no clumps, so typeNextChunk calls nextStep at once.
        typeNextChunk(textView, fullText, clumps, chunkIndex = 0, charIndex = 0, onFinished = nextStep)
    }

    /**
     * Display the next chunk of text, then schedule the following chunk after a short pause.
     */
    private fun typeNextChunk(
        textView: TextView,
        fullText: String,
        clumps: List<TypingClump>,
        chunkIndex: Int,
        charIndex: Int,
        onFinished: () -> Unit,
    ) {
        if (chunkIndex >= clumps.size) {
            onFinished()
            return
        }

        val clump = clumps[chunkIndex]
        // Only the clump's length is used. charIndex accumulates the number of characters shown so
        // far, and the shown text is cut from fullText and clamped to its length. For example,
        // clumps of 4, 3 and 5 characters show 4, then 7, then 12 characters.
        val endIndex = minOf(charIndex + clump.text.length, fullText.length)
        val partial = fullText.substring(0, endIndex)
        textView.text = partial

        // The pause also follows the last clump, so the next stage starts only after it. A cancel
        // during a pause stops the typing, and cancel then restores the full text.
        guardedDelay(clump.pauseAfterMs) {
            typeNextChunk(textView, fullText, clumps, chunkIndex + 1, endIndex, onFinished)
        }
    }

    /**
     * Animate all preCTA views together, then proceed to footer.
     */
    private fun animatePreCtaViews() {
        if (preCTAViews.isEmpty()) {
            animateFooter()
            return
        }
        val next = { animateFooter() }
        preCTAViews.forEachIndexed { index, view ->
            val isLast = index == preCTAViews.lastIndex
            fadeInView(view, if (isLast) next else null)
        }
    }

    /**
     * Fade + scale in footer, then call [onComplete].
     * Uses a tracked animator so it is cancelled if the ad's view is detached.
     */
    private fun animateFooter() {
        val footer = footerView
        if (footer == null) {
            // Without a footer, the sequence ends here with no final fade.
            onComplete()
            return
        }
        fadeInView(footer) { onComplete() }
    }

    // ---- Fade-in with scale ----

    /**
     * Fade a single view from invisible to visible with an accompanying scale-up,
     * then call [then] when done.
     * The AnimatorSet is tracked in [runningAnimators] for cancellation on detach.
     */
    private fun fadeInView(view: View, then: (() -> Unit)?) {
        // Start invisible & slightly smaller
        view.alpha = 0f
        // These starting values match the animators' start values, so the view does not jump when
        // the fade begins.
        view.scaleX = 0.92f
        view.scaleY = 0.92f
        view.visibility = View.VISIBLE

        val alphaAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { view.alpha = it.animatedValue as Float }
        }
        val scaleAnim = ValueAnimator.ofFloat(0.92f, 1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
        }

        AnimatorSet().apply {
            playTogether(alphaAnim, scaleAnim)
            // Alpha and scale share this 180 ms duration and interpolator, so they finish
            // together.
            duration = 180
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The set leaves the tracked list before the next stage runs, so cancel does
                    // not cancel a finished set again. Android also ends a cancelled set, and no
                    // later stage starts after cancel.
                    runningAnimators -= this@apply
                    if (!released) then?.invoke()
                }
            })
            runningAnimators += this
            start()
        }
    }

    companion object {
        // ---- Typing helpers ----

        /**
         * Splits text into chunks of 3 to 5 characters, ending a chunk right after
         * punctuation. Each chunk carries the pause to wait after it is shown:
         * longest after commas, shorter after sentence ends and plain text.
         */
        private fun buildTypingClumps(text: String): List<TypingClump> {
            if (text.isEmpty()) return emptyList()

            val output = mutableListOf<TypingClump>()
            var sentenceEndSeen = false
            var position = 0

            while (position < text.length) {
                // Each chunk ends 3 to 5 characters ahead, clamped at the end of the text; for
                // example, at position 10 a random value of 2 gives splitIndex 15.
                var splitIndex = minOf(Random.nextInt(3) + (position + 3), text.length)

                // Search ahead for a natural break character
                for (i in position until splitIndex) {
                    // A punctuation mark inside that window ends the chunk right after it, so a
                    // chunk can be shorter than 3 characters; for example, "A, b" yields "A,"
                    // first.
                    if (text[i] in ".,!?") {
                        splitIndex = i + 1
                        break
                    }
                }

                val clump = text.substring(position, splitIndex)
                val last = clump.last()
                // Sentence ends pause 80 to 159 ms in both branches, commas pause 170 to 229 ms,
                // and other chunks pause 70 to 129 ms.
                val pause = if (last in ".!?") {
                    if (!sentenceEndSeen) {
                        val firstPause = Random.nextLong(80L) + 80L
                        sentenceEndSeen = true
                        firstPause
                    } else {
                        Random.nextLong(80L) + 80L
                    }
                } else if (last == ',') {
                    170L + Random.nextLong(60L)
                } else {
                    70L + Random.nextLong(60L)
                }

                output.add(TypingClump(text = clump, pauseAfterMs = pause))
                position = splitIndex
            }

            return output
        }

        /**
         * Holds one chunk and the pause to wait after showing it.
         */
        private data class TypingClump(
            val text: String,
            val pauseAfterMs: Long,
        )
    }
}
