/*
 * Hosts an AdWebView player inside a host-supplied FrameLayout. It turns host lifecycle signals
 * (pause, resume, active, back press, insets) into string commands for the player, and turns
 * player events into host callbacks, tracker pings and platform events. attach must run first: it
 * stores the host close callback, attaches the player and the emergency close label, binds the
 * player callbacks and starts loading. The player's handshake sends "init" with safe-area insets
 * and marks visibility pending, and flushVisible later sends "setVisible" once the host allows it.
 * Every dismiss path records only the first DismissOrigin before calling the host, and destroy
 * releases the player and drops that callback.
 */
package io.meltavan.sdk.fullscreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.AdEventBuilder
import unnamed.AdEventType
import unnamed.AdFormat
import unnamed.AdFormatResolver
import unnamed.ConfigDefaults
import unnamed.EventDispatcher
import unnamed.ExternalLinkOpener
import unnamed.FullscreenController
import unnamed.KeyboardHeightTracker
import unnamed.LoadConfig
import unnamed.NavigationPolicy
import unnamed.SdkLogger
import unnamed.TrackerFirer

/**
 * Shared fullscreen playback bridge over the hosted player view.
 */
internal abstract class BaseFullscreenAd(
    protected val context: Context,
    private val loadConfig: LoadConfig,
    private val networkName: String,
    private val tag: String,
    private var shown: Boolean,
    private var impressed: Boolean,
    var endCardShown: Boolean,
) : FullscreenController {

    /**
     * The player view is created with the object, so it exists before attach; destroy releases it
     * and detaches it from whatever parent holds it.
     */
    val playerView = AdWebView(context)
    private val safeAreaTracker = SafeAreaTracker()
    private val keyboardTracker = KeyboardHeightTracker()
    private val closeButton = EmergencyCloseButton(context, loadConfig, networkName, tag)

    /**
     * handshakeDone makes onHandshake run once and gates keyboard and safe-area forwarding;
     * destroyed blocks the later command paths and makes destroy return early on repeat calls.
     */
    private var handshakeDone = false
    private var destroyed = false

    /** Host-driven gating mirrored into the player. */
    private var inForeground = false
    /**
     * paused keeps pause and resume commands from repeating: a pause is sent only when not paused,
     * a resume only when paused.
     */
    private var paused = false
    /**
     * Set right after init is sent and cleared when setVisible goes out or on destroy, so
     * setVisible can never go out before init and goes out at most once per handshake.
     */
    private var visiblePending = false

    var onShownCallback: (() -> Unit)? = null
    var onImpressionCallback: (() -> Unit)? = null
    var onClickThroughCallback: (() -> Unit)? = null
    var onVideoCompleteCallback: (() -> Unit)? = null
    var onErrorCallback: ((String) -> Unit)? = null

    /** Host callback that closes the presentation; set in [attach]. */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Holds the first recorded dismiss reason; later dismiss paths leave it as is, and
     * lastDismissOrigin reports it.
     */
    private var dismissOrigin: DismissOrigin? = null
    var shownMetrics: ShownMetrics? = null
    /** Size of the container when the ad was shown; null before. */
    var metrics: ViewMetrics? = null
        private set
    var shownVerdict: FitVerdict? = null
    private var closeVerdict: FitVerdict? = null

    // ----- adapter hooks -----

    protected open fun onAttach(container: ViewGroup) {}

    protected abstract fun buildInitPayload(
        place: String,
        top: Int,
        right: Int,
        bottom: Int,
        left: Int,
        endCard: String?,
    ): Map<String, Any?>

    /** Whether a companion external navigation counts as a click-through. */
    protected abstract fun clickthroughAllowed(): Boolean

    /** Tracking URLs fired on a click-through. */
    protected abstract fun clickTrackers(): List<String>

    /** Content duration, 0 when unknown (sizes the emergency-close delay). */
    protected abstract fun durationMs(): Long

    /** Display URLs fired once on the impression signal. */
    protected abstract fun displayTrackers(): List<String>

    // ----- lifecycle -----

    /** Attaches the player into [container], wires callbacks and loads. */
    fun attach(container: FrameLayout, requestClose: () -> Unit) {
        // Stored first so the close label's tap handler and player dismiss requests have a target.
        onDismissCallback = requestClose
        onAttach(container)
        // The player is added before the close label, so the label sits above it in the container.
        container.addView(
            playerView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            ),
        )
        // A tap on the emergency label records Emergency only when no origin was recorded yet,
        // then asks the host to close.
        closeButton.attachTo(container) {
            val origin = DismissOrigin.getEmergencyClose()
            if (dismissOrigin == null) dismissOrigin = origin
            onDismissCallback?.invoke()
        }
        bindPlayerCallbacks()
        onShowing()
        playerView.loadPlayer()
    }

    private fun bindPlayerCallbacks() {
        // A release clears the button's pause flag and restarts the timer only when a budget
        // remains and nothing is posted, so repeated releases never post twice; a release while
        // not paused does nothing.
        playerView.onPlayerHoldChanged = { isHolding ->
            // The player's hold channel freezes and unfreezes the affordance timer.
            if (isHolding) {
                closeButton.pauseTimer()
            } else if (closeButton.paused) {
                closeButton.paused = false
                if (closeButton.remainingMs != null && closeButton.pendingRunnable == null) {
                    closeButton.resumeTimer()
                }
            }
        }
        playerView.onHandshake = { _ -> onHandshake() }
        playerView.onSemanticEvent = { event, payload -> onPlayerEvent(event, payload) }
        // Privacy navigations dispatch InfoPressed and open in the external browser without click
        // trackers; all others go through ExternalLinkOpener with the router policy, and only a
        // successful open fires click trackers and the click-through callback.
        playerView.onOpenClickThrough = { destination, source ->
            // `source` tells the privacy "i" (Info pressed) apart from other navigations.
            if (source == "privacy") {
                EventDispatcher.dispatch(
                    AdEventBuilder.buildEvent(AdEventType.InfoPressed, loadConfig, networkName)
                )
                ExternalLinkOpener.open(context, destination.url, NavigationPolicy.EXTERNAL)
            } else {
                val policy = AdFormatResolver.resolve(ConfigDefaults.defaults)
                if (ExternalLinkOpener.open(context, destination.url, policy)) {
                    val trackers = clickTrackers()
                    if (trackers.isNotEmpty()) TrackerFirer.fire(trackers, loadConfig, networkName)
                    onClickThroughCallback?.invoke()
                }
            }
        }
        playerView.onRequestDismiss = { reason, detail -> onPlayerDismissRequested(reason, detail) }
        playerView.onNotifyReward = { onRewardNotified() }
        playerView.onFatalFailure = { onFatalFailure(it) }
        playerView.onCompanionExternalNavigation = { onExternalNavigation(it) }
    }

    override fun isImpressionReported(): Boolean = impressed

    override fun isShownReported(): Boolean = shown

    override fun getCloseVerdict(): FitVerdict? = closeVerdict

    override fun getDismissOrigin(): DismissOrigin? = dismissOrigin

    /** The player asked to close; an `error` reason is also reported as a failure. */
    private fun onPlayerDismissRequested(reason: String, detail: String?) {
        // For example reason "error" with detail "timeout" gives "error: timeout"; without a
        // detail only the reason is logged.
        val desc = if (detail != null) "$reason: $detail" else reason
        SdkLogger.debug(tag, "player requested dismiss ($desc)")
        // Only the "error" reason reaches onErrorCallback; every reason still dismisses.
        if (reason == "error") {
            onErrorCallback?.invoke(
                detail?.let { "playback failed: $it" }
                    ?: "playback failed: player requested dismiss with reason=error"
            )
        }
        val origin = DismissOrigin(DismissOrigin.SOURCE_PLAYER, reason)
        if (dismissOrigin == null) dismissOrigin = origin
        onDismissCallback?.invoke()
    }

    /** The helpers container routed a back-press to the player. */
    override fun onBackPressed() {
        // The back press does not close directly; the player decides and may answer through
        // onRequestDismiss.
        playerView.postMessage("requestClose", null)
    }

    /** Host pauses; the foreground flag drops unless [isFinishing]. */
    override fun onHostPause(isFinishing: Boolean) {
        // The foreground flag drops even when already paused, so flushVisible holds setVisible
        // back until onHostResume or onDisplayed sets it again.
        if (!isFinishing) inForeground = false
        if (!paused && !destroyed) {
            paused = true
            playerView.postMessage("pause", mapOf("reason" to "background"))
        }
    }

    /** Host resumes (activity on top). */
    override fun onHostResume() {
        // Foreground is always set; the player resumes only when a pause is outstanding, and the
        // final flushVisible covers the case where the host was out of the foreground but not
        // paused.
        inForeground = true
        if (paused && !destroyed) {
            paused = false
            playerView.postMessage("resume", null)
            flushVisible()
        }
        flushVisible()
    }

    /** The host became active or inactive. */
    override fun setHostActive(active: Boolean) {
        // Unlike onHostResume, becoming active does not set inForeground, so setVisible still
        // waits for the foreground flag.
        if (active) {
            if (paused && !destroyed) {
                paused = false
                playerView.postMessage("resume", null)
                flushVisible()
            }
        } else if (!paused && !destroyed) {
            paused = true
            playerView.postMessage("pause", mapOf("reason" to "inactive"))
        }
    }

    /** The presentation is on screen: arms the emergency-close timer once. */
    override fun onDisplayed() {
        inForeground = true
        val duration = durationMs()
        // Delay in seconds: content duration (ms) in seconds plus 30, or 90 when unknown.
        val delaySeconds = if (duration > 0L) duration / 1000 + 30L else 90L
        // The gate is read when the timer fires: the label appears only if not destroyed and no
        // videoComplete has been handled.
        val shouldShow = { !destroyed && !endCardShown }
        // armed limits this setup to the first call; later onDisplayed calls only retry
        // flushVisible.
        if (!closeButton.armed) {
            closeButton.armed = true
            closeButton.remainingMs = delaySeconds * 1000L
            closeButton.shouldShow = shouldShow
            // If a player hold already froze the button, the budget is stored and the timer starts
            // when the hold ends.
            if (!closeButton.paused) {
                closeButton.resumeTimer()
            }
        }
        flushVisible()
    }

    override fun close() {
        // Sends the pause without touching the paused flag.
        playerView.postMessage("pause", mapOf("reason" to "host"))
    }

    override fun onContainerResized() {
        playerView.postMessage("containerResized", null)
    }

    /**
     * A fatal platform failure the player cannot recover from. Reports the
     * failure and ends the presentation.
     */
    private fun onFatalFailure(description: String) {
        val message = "fatal player failure: $description"
        SdkLogger.error(tag, message, 81)
        onErrorCallback?.invoke(message)
        val origin = DismissOrigin.getFatal()
        // Fatal is recorded only when no earlier origin exists.
        if (dismissOrigin == null) dismissOrigin = origin
        onDismissCallback?.invoke()
    }

    /** The player granted the reward; logged only. */
    private fun onRewardNotified() {
        SdkLogger.debug(tag, "player notifyReward (informational)")
    }

    /**
     * The player opened a URL on its own; it is routed through the app router
     * and counts as a click-through when allowed.
     */
    private fun onExternalNavigation(url: String) {
        SdkLogger.debug(tag, "companion external navigation: $url")
        val policy = AdFormatResolver.resolve(ConfigDefaults.defaults)
        // Unlike the player's click-through path, this counts only when the link opened and the
        // subclass allows it.
        if (ExternalLinkOpener.open(context, url, policy) && clickthroughAllowed()) {
            val trackers = clickTrackers()
            if (trackers.isNotEmpty()) TrackerFirer.fire(trackers, loadConfig, networkName)
            onClickThroughCallback?.invoke()
        }
    }

    override fun destroy() {
        if (destroyed) return
        destroyed = true
        paused = false
        visiblePending = false
        // cancelPending clears the timer state and hides the label; clearing the container stops a
        // late timeout from raising the label.
        closeButton.cancelPending()
        closeButton.container = null
        playerView.release()
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        // With the callback gone, a dismiss path reached after destroy only records its origin.
        onDismissCallback = null
    }

    private fun onHandshake() {
        if (handshakeDone || destroyed) return
        handshakeDone = true
        val density = context.resources.displayMetrics.density
        // Falls back to the attached view's root insets when none were read yet (<0).
        if (safeAreaTracker.top < 0) {
            ViewCompat.getRootWindowInsets(playerView)
                ?.let { safeAreaTracker.update(it, density) }
        }
        closeButton.setInsets(
            topInsetPx = safeAreaTracker.closeTop.coerceAtLeast(0),
            endInsetPx = safeAreaTracker.closeEnd.coerceAtLeast(0),
        )
        // place is "rewarded" only for RewardedVideo and "interstitial" for every other format;
        // endCard is "endCardFrame" when endCardShown is already set.
        val initPayload = buildInitPayload(
            place = if (loadConfig.format == AdFormat.RewardedVideo) "rewarded" else "interstitial",
            top = safeAreaTracker.top.coerceAtLeast(0),
            right = safeAreaTracker.right.coerceAtLeast(0),
            bottom = safeAreaTracker.bottom.coerceAtLeast(0),
            left = safeAreaTracker.left.coerceAtLeast(0),
            endCard = if (endCardShown) "endCardFrame" else null,
        )
        playerView.postMessage("init", initPayload)
        visiblePending = true
        flushVisible()
    }

    /** Called after the player is attached and wired, before it loads. */
    protected abstract fun onShowing()

    /** Tells the player it is visible once init ran and the host is in the foreground. */
    private fun flushVisible() {
        // For example, a handshake during a host pause leaves visibility pending until a resume
        // path calls this again.
        if (visiblePending && inForeground && !paused && !destroyed) {
            visiblePending = false
            playerView.postMessage("setVisible", mapOf("visible" to true))
        }
    }

    private fun onPlayerEvent(event: String, payload: Map<String, Any?>) {
        when (event) {
            "shown" -> {
                // Handled once; a constructor value of true suppresses the event entirely, and the
                // same holds for impressed below.
                if (shown) return
                shown = true
                shownMetrics = ShownMetrics.parseFrom(payload)
                (playerView.parent as? View)?.let { metrics = ViewMetrics.of(it) }
                // The shown payload's `fit` holds the player's fit check.
                shownVerdict = FitVerdict.parseFrom(payload)
                playerView.adShown = true
                playerView.applyShownState()
                onShownCallback?.invoke()
            }
            "impression" -> {
                if (impressed) return
                impressed = true
                // Display trackers go one by one through PixelFirer, while click trackers go as
                // one list to TrackerFirer.
                displayTrackers().forEach(TrackerFirer::fire)
                onImpressionCallback?.invoke()
            }
            "closeRequested" -> {
                // Recorded only.
                closeVerdict = FitVerdict.parseFrom(payload)
            }
            "videoComplete" -> {
                // Once set, the emergency gate fails and any later init payload carries an
                // endCard.
                if (endCardShown) return
                endCardShown = true
                // A still-pending auto-show timer is cancelled.
                closeButton.cancelPending()
                onVideoCompleteCallback?.invoke()
            }
            "error" -> {
                // A missing code is logged as "unknown"; only "blankFrame" dispatches a platform
                // event.
                val code =
                    payload["code"]?.toString() ?: "unknown"
                SdkLogger.error(tag, "player reported error [$code]", 87)
                if (code == "blankFrame") {
                    // Report the blank frame to the platform.
                    EventDispatcher.dispatch(
                        AdEventBuilder.buildEvent(AdEventType.BlankFrame, loadConfig, networkName),
                    )
                }
            }
            else -> {
                // Other events are ignored.
            }
        }
    }

    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        val density = context.resources.displayMetrics.density

        // Keyboard forwarding is independent of the safe-area change check.
        if (handshakeDone && !destroyed) {
            // Worked: an IME bottom of 630 px at density 2.625 gives 240 dp; negative insets count
            // as 0.
            val heightDp = Math.round(
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom.coerceAtLeast(0) / density,
            )
            // Only changes are forwarded; a height equal to the last one sent produces no command.
            val changedHeight = if (heightDp == keyboardTracker.heightDp) {
                null
            } else {
                keyboardTracker.heightDp = heightDp
                heightDp
            }
            changedHeight?.let { dp ->
                playerView.postMessage("keyboardChanged", mapOf("height" to dp))
            }
        }

        // update returns null when nothing changed, which ends the method; close-label insets
        // apply even before the handshake, but the player hears safeAreaChanged only after it.
        val change = safeAreaTracker.update(windowInsets, density) ?: return
        closeButton.setInsets(topInsetPx = change.closeTop, endInsetPx = change.closeEnd)
        if (handshakeDone) {
            playerView.postMessage(
                "safeAreaChanged",
                mapOf(
                    "top" to change.top,
                    "right" to change.right,
                    "bottom" to change.bottom,
                    "left" to change.left,
                ),
            )
        }
    }
}
