/*
 * Hosts a full-screen video ad inside a WebView player and turns the player's string events into
 * tracking pixels, OMID media events, analytics events and host callbacks. The flow starts in
 * attach. It adds the WebView and the emergency-close button to the container, starts the
 * device-audio receiver and loads the player. The player's handshake then triggers a single init
 * message carrying the creative, renditions, safe area and config. The player is made visible only
 * after that init has gone out and the host has called onDisplayed or onHostResume, and not while
 * paused or destroyed. Failures, player dismiss requests, stall timeouts and the emergency-close button all
 * end in closeAction, keeping the first recorded DismissOrigin, while destroy tears down timers,
 * the audio receiver, OMID and both WebViews.
 */
package io.meltavan.sdk.fullscreen

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.meltavan.sdk.fullscreen.PlayerBridge.ClickThrough
import kotlin.math.roundToInt
import unnamed.AdEventBuilder
import unnamed.AdEventType
import unnamed.AdFormat
import unnamed.AdFormatResolver
import unnamed.AudioStateMonitor
import unnamed.AudioStateMonitor.AudioState
import unnamed.BitrateConfig
import unnamed.ConfigDefaults
import unnamed.CreativeModels.ParsedVideoCreative
import unnamed.EventDispatcher
import unnamed.EventTracker
import unnamed.ExternalLinkOpener
import unnamed.FullscreenController
import unnamed.IndexHolder
import unnamed.LoadConfig
import unnamed.MarkupWebView
import unnamed.OmidVideoSessionTracker
import unnamed.Orientation
import unnamed.NavigationPolicy
import unnamed.RemoteConfig
import unnamed.RenditionBuilder
import unnamed.SdkLogger
import unnamed.TrackerFirer

/**
 * The fullscreen video ad surface: a WebView player renders the ad, while this
 * class forwards the player's events to tracking, OMID and the host.
 */
internal class VideoAdSurface(
    private val context: Context,
    private val creative: ParsedVideoCreative,
    private val loadConfig: LoadConfig,
    private val networkName: String,
    private var shown: Boolean = false,
    private var impressed: Boolean = false,
    firedMask: Int = 0,
    videoCompleted: Boolean = false,
    var companionTrackersFired: Boolean = false,
    private val omidSession: OmidVideoSessionTracker = OmidVideoSessionTracker(context, "0.11.0"),
) : FullscreenController {

    /**
     * These overrides read internal state: closeVerdict returns the verdict of the last
     * closeRequested event, isImpressionReported turns true after the impression event and
     * isShownReported turns true after the shown event; none of them reads the destroyed flag.
     */
    override fun getCloseVerdict(): FitVerdict? = closeVerdict
    override fun getOrientation(): Orientation = creative.orientation
    override fun isImpressionReported(): Boolean = impressed
    override fun isShownReported(): Boolean = shown

    /**
     * Holds the separate WebView built for companion markup on the shown event; destroy destroys
     * it and drops the holder.
     */
    private var webViewHolder: MarkupWebView? = null
    /**
     * Stored by attach; every close path invokes it, and destroy sets it to null, so failures
     * after teardown no longer reach the host.
     */
    private var closeAction: (() -> Unit)? = null
    /**
     * Each writer sets it only while it is still null, so the first cause of closing is the one
     * kept.
     */
    private var dismissOrigin: DismissOrigin? = null
    override fun getDismissOrigin(): DismissOrigin? = dismissOrigin
    /** Whether the player reported `videoComplete`. */
    var videoCompleted = videoCompleted
    /** The emergency-close button may only show while the video is still playing. */
    private val isPlaybackAllowed get() = !destroyed && videoActive
    /**
     * True from construction until videoComplete, endCardShown or skipped; a surface built with
     * videoCompleted=true starts inactive, which keeps the emergency-close button and the pause
     * tracker off from the start.
     */
    private var videoActive = !videoCompleted
    /**
     * Set at the end of attach; handlePlayerReady ignores any handshake that arrives before it.
     */
    private var attached = false
    /**
     * Set when init is posted; later handshakes are ignored, and keyboard, safe-area and audio
     * messages are only sent once it is true.
     */
    private var initSent = false
    /**
     * Host-side visibility gate, set by onDisplayed and onHostResume and cleared by onHostPause(false).
     */
    private var readyToShow = false
    /**
     * Set right after init and cleared by the one successful setVisible post, so setVisible goes
     * out at most once.
     */
    private var visiblePending = false
    /**
     * Latch so a failure is reported and closeAction invoked only once, even when error, stall and
     * fatal callbacks all arrive.
     */
    private var playbackFailed = false
    private var destroyed = false
    /**
     * Shared by pauseWithReason and resumePlayback; each returns early on a repeat, so only
     * alternating calls take effect.
     */
    private var paused = false
    /** True once the end card is shown; gates companion navigation. */
    private var companionClickable = companionTrackersFired
    /** A click-through was opened; cleared when the host resumes again (onHostResume). */
    private var clickThroughOpen = false
    /** A pause tracker fired while the video was playing; the matching resume tracker fires on resume. */
    private var resumePending = false
    /**
     * At most one stall timeout is kept, because starting a new one cancels the previous one
     * first.
     */
    private var stallWatchdog: Runnable? = null

    /**
     * Optional host hooks; onShown and onImpression are invoked at most once because their events
     * are latched by shown and impressed.
     */
    var onShown: (() -> Unit)? = null
    var onImpression: (() -> Unit)? = null
    var onClickThroughDone: (() -> Unit)? = null
    var onPlaybackFailed: ((String) -> Unit)? = null
    var onVideoComplete: (() -> Unit)? = null
    var onEndCardShown: (() -> Unit)? = null
    /**
     * Replaced on every endCardShown event with the payload parsed by FitVerdict.parseFrom.
     */
    var endCardVerdict: FitVerdict? = null
    /**
     * Replaced on every closeRequested event and exposed through closeVerdict.
     */
    private var closeVerdict: FitVerdict? = null

    /** OMID verification: NONE = no verification resources, STARTED =
     *  ad session created, FAILED = declared but no ad session. */
    var verificationState: ShownMetrics? = null

    /** Size of the container when the ad was shown; null before. */
    var metrics: ViewMetrics? = null
        private set

    /**
     * All messages to the player go through its postMessage, and all player callbacks are bound in
     * bindWebViewCallbacks.
     */
    val webView = AdWebView(context)
    /**
     * Holds the creative's tracking lists plus fired flags, so the start, quartile and skip pixels
     * each fire once per instance.
     */
    val eventTracker = EventTracker(creative.trackingEvents, loadConfig, networkName, firedMask)
    private val audioMonitor = AudioStateMonitor(context)
    /**
     * Main-looper handler used only to post and cancel the stall watchdog.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Its top value stays negative until insets have been received, which handlePlayerReady checks
     * before reading the root insets itself.
     */
    private val safeAreaTracker = SafeAreaTracker()
    /**
     * Only value is used, holding the keyboard height last sent to the player in CSS px.
     */
    private val keyboardTracker = IndexHolder()
    /**
     * Emergency-close button controller: onDisplayed arms it with a timeout, player holds pause it,
     * and videoComplete, endCardShown, skipped and destroy cancel it.
     */
    private val showScheduler = EmergencyCloseButton(context, loadConfig, networkName, CONTENT_TAG)

    // MARK: Surface lifecycle

    override fun onBackPressed() {
        // Only sends the player a requestClose message; any outcome comes back later as player
        // events such as closeRequested or a dismiss request.
        webView.postMessage("requestClose", null)
    }

    /**
     * Opens the host-side visibility gate and then arms the emergency-close timer.
     */
    override fun onDisplayed() {
        readyToShow = true
        tryMakeVisible()
        val durationSeconds = creative.duration.toLong()
        // The creative duration is truncated to whole seconds plus 30, or 90 when it is zero or
        // less; a 15 s creative gives 45, so timeoutMs = 45000, and duration 0 gives 90000.
        val delaySeconds = if (durationSeconds > 0L) durationSeconds + 30L else 90L
        // Arm the emergency-close button once; it only shows while playback is allowed.
        if (!showScheduler.armed) {
            showScheduler.armed = true
            showScheduler.remainingMs = delaySeconds * 1000L
            // Passed as a lambda, so isPlaybackAllowed is read when the scheduler evaluates it,
            // not at arming time.
            showScheduler.shouldShow = { isPlaybackAllowed }
            // While the player holds content the countdown is not started here; handlePlayerHold
            // schedules it when the hold ends.
            if (!showScheduler.paused) {
                showScheduler.resumeTimer()
            }
        }
    }

    override fun close() {
        // Posts a pause with reason host straight to the player, without setting paused, firing
        // the pause tracker or pausing OMID as pauseWithReason does.
        webView.postMessage("pause", mapOf("reason" to "host"))
    }

    /**
     * A pause that is not finishing closes the visibility gate; both cases pause with reason
     * background, and since isFinishing is passed as fromHost, the pause tracker can only fire when
     * isFinishing is false.
     */
    override fun onHostPause(isFinishing: Boolean) {
        if (!isFinishing) {
            readyToShow = false
        }
        pauseWithReason("background", fromHost = isFinishing)
    }

    override fun onContainerResized() {
        // Only asks the player to re-measure; no local state changes.
        webView.postMessage("containerResized", null)
    }

    /**
     * Clears clickThroughOpen before resuming, so a later pause fires the pause tracker again.
     */
    override fun onHostResume() {
        readyToShow = true
        clickThroughOpen = false
        resumePlayback()
        // Needed because resumePlayback returns early when nothing is paused and then never
        // reaches its own tryMakeVisible.
        tryMakeVisible()
    }

    fun attach(container: FrameLayout, requestClose: () -> Unit) {
        closeAction = requestClose
        container.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // A press of the emergency-close button routes to onAutoDismiss.
        showScheduler.attachTo(container) { onAutoDismiss() }
        // Callbacks are bound before loadPlayer so the handshake and early events already have
        // handlers.
        bindWebViewCallbacks()
        // A session starts only when verification resources exist; the shown event later records
        // whether it produced an adSession.
        if (creative.verifications.isNotEmpty()) {
            omidSession.startSession(webView, creative.verifications, creative.omidCustomData)
        }
        // Start the device-audio monitor.
        if (!audioMonitor.started) {
            audioMonitor.started = true
            val audioManager = audioMonitor.audioManager
            // Audible when no AudioManager is available or the music stream volume is above zero,
            // silent at volume zero.
            audioMonitor.state = when {
                audioManager == null -> AudioState.AUDIBLE
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0 -> AudioState.AUDIBLE
                else -> AudioState.SILENT
            }
            SdkLogger.debug("DeviceAudioMonitor", "started — initial state=${audioMonitor.state}")
            // Registered not exported and at most once, guarded by started; destroy unregisters
            // it.
            ContextCompat.registerReceiver(
                audioMonitor.context,
                audioMonitor.receiver,
                IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
        // Must be true before loadPlayer, or handlePlayerReady would drop the handshake.
        attached = true
        // Changes arriving before init are dropped by handleAudioStateChange; the init message
        // carries the state known at that time.
        audioMonitor.onStateChanged = { state -> handleAudioStateChange(state) }
        webView.loadPlayer()
    }

    /**
     * Shared failure path: countAsError reports error 405 here, while callers that already
     * reported a code pass false.
     */
    private fun reportPlaybackFailure(message: String, countAsError: Boolean, origin: DismissOrigin) {
        if (playbackFailed) return
        playbackFailed = true
        if (countAsError) eventTracker.reportError(405)
        SdkLogger.debugDetailed(CONTENT_TAG, "playback failed: $message", 81)
        onPlaybackFailed?.invoke(message)
        // First signal wins: an already-recorded dismissOrigin is kept.
        if (dismissOrigin == null) dismissOrigin = origin
        // After destroy closeAction is null, so a late failure only logs and notifies
        // onPlaybackFailed.
        closeAction?.invoke()
    }

    // MARK: Surface wiring

    private fun tryMakeVisible() {
        // A failed gate leaves visiblePending set, so a later call from onDisplayed, onHostResume or
        // resumePlayback can still send setVisible.
        if (!visiblePending) return
        if (!readyToShow || paused || destroyed) return
        visiblePending = false
        webView.postMessage("setVisible", mapOf("visible" to true))
    }

    private fun cancelStallWatchdog() {
        // Removes the posted task from the handler and drops the handle, so a stale timeout cannot
        // fail playback.
        stallWatchdog?.let { mainHandler.removeCallbacks(it) }
        stallWatchdog = null
    }

    private fun resumePlayback() {
        // A resume without a prior pause fires nothing and posts nothing.
        if (!paused || destroyed) return
        paused = false
        // Pairs with the pause pixel from pauseWithReason, and is skipped if the video stopped
        // being active in the meantime.
        if (resumePending) {
            resumePending = false
            if (videoActive) EventTracker.fire(eventTracker.trackers.resume)
        }
        webView.postMessage("resume", null)
        omidSession.resume()
        tryMakeVisible()
    }

    private fun startStallWatchdog() {
        // Cancelling first makes repeated stalled events restart the countdown instead of stacking
        // timers.
        cancelStallWatchdog()
        // Seconds from remote config, 10 by default; the delay is timeout * 1000, so 10 gives
        // 10000 ms.
        val timeout = RemoteConfig.defaults.getLong("videoStallTimeoutSeconds", 10L)
        val task = Runnable { onStallTimeout(timeout) }
        stallWatchdog = task
        mainHandler.postDelayed(task, timeout * 1000)
    }

    private fun bindWebViewCallbacks() {
        webView.onPlayerHoldChanged = { hold -> handlePlayerHold(hold) }
        webView.onHandshake = { payload -> handlePlayerReady(payload) }
        webView.onSemanticEvent = { event, payload -> handleSemanticEvent(event, payload) }
        webView.onOpenClickThrough = { destination, which ->
            handleClickThrough(destination, which)
        }
        webView.onRequestDismiss = { reason, message ->
            handleDismissRequest(reason, message)
        }
        webView.onNotifyReward = { logRewardNotified() }
        webView.onFatalFailure = { message -> failWithMessage(message) }
        webView.onCompanionExternalNavigation = { url ->
            handleCompanionNavigation(url)
        }
        // When companion HTML fails MarkupValidator, the player WebView's baseUrl is overwritten
        // with an empty string.
        creative.companion?.let { companion -> if (!MarkupValidator.isValidMarkup(companion.html)) {
            webView.baseUrl = ""
        } }
    }

    private fun handleSemanticEvent(event: String, payload: Map<String, Any?>) {
        when (event) {
            "shown" -> {
                // Latched, so a repeated shown event neither recomputes the verification state nor
                // creates a second companion WebView.
                if (shown) return
                shown = true
                verificationState = when {
                    creative.verifications.isEmpty() -> ShownMetrics.NONE
                    omidSession.adSession != null -> ShownMetrics.STARTED
                    else -> ShownMetrics.FAILED
                }
                (webView.parent as? View)?.let { metrics = ViewMetrics.of(it) }
                onShown?.invoke()
                // The companion markup gets its own WebView.
                creative.companion?.let { companion -> companion.html?.let { webViewHolder = MarkupWebView(context, it) } }
            }
            "videoStart" -> {
                // Playback progressed, so a pending stall timeout is dropped.
                cancelStallWatchdog()
                if (!eventTracker.firedVideoStart) {
                    eventTracker.firedVideoStart = true
                    EventTracker.fire(eventTracker.trackers.start)
                }
                // Unlike the start pixel, OMID reportStart runs on every videoStart event, passing
                // whether device audio is currently audible.
                omidSession.reportStart(creative.duration, audioMonitor.state == AudioState.AUDIBLE)
            }
            "impression" -> {
                if (impressed) return
                impressed = true
                // Impression pixels go through PixelFirer directly rather than EventTracker.fire.
                eventTracker.trackers.impressions.forEach { TrackerFirer.fire(it) }
                onImpression?.invoke()
            }
            "firstQuartile" -> {
                // Same pattern for every quartile: the pixel is latched by its fired flag, while
                // OMID is told on each occurrence.
                if (!eventTracker.firedFirstQuartile) {
                    eventTracker.firedFirstQuartile = true
                    EventTracker.fire(eventTracker.trackers.firstQuartile)
                }
                omidSession.reportFirstQuartile()
            }
            "midpoint" -> {
                if (!eventTracker.firedMidpoint) {
                    eventTracker.firedMidpoint = true
                    EventTracker.fire(eventTracker.trackers.midpoint)
                }
                omidSession.reportMidpoint()
            }
            "thirdQuartile" -> {
                if (!eventTracker.firedThirdQuartile) {
                    eventTracker.firedThirdQuartile = true
                    EventTracker.fire(eventTracker.trackers.thirdQuartile)
                }
                omidSession.reportThirdQuartile()
            }
            "videoComplete" -> {
                cancelStallWatchdog()
                // Ending playback turns isPlaybackAllowed false and stops pause/resume pixels
                // before the pending button is cancelled.
                videoActive = false
                videoCompleted = true
                showScheduler.cancelPending()
                eventTracker.fireComplete()
                omidSession.reportComplete()
                onVideoComplete?.invoke()
            }
            "endCardShown" -> {
                // Enables companion navigation; companion view pixels fire once, guarded by
                // companionTrackersFired, which can already be true from the constructor.
                videoActive = false
                companionClickable = true
                endCardVerdict = FitVerdict.parseFrom(payload)
                showScheduler.cancelPending()
                if (!companionTrackersFired) {
                    creative.companion?.let { comp ->
                        companionTrackersFired = true
                        comp.viewTrackers.forEach { TrackerFirer.fire(it) }
                    }
                }
                onEndCardShown?.invoke()
            }
            "skipped" -> {
                // The SkipPressed analytics event is sent on every skipped event, while the skip
                // pixel is latched by firedSkip, which onAutoDismiss shares.
                cancelStallWatchdog()
                videoActive = false
                showScheduler.cancelPending()
                EventDispatcher.dispatch(AdEventBuilder.buildEvent(AdEventType.SkipPressed, loadConfig, networkName))
                if (!eventTracker.firedSkip) {
                    eventTracker.firedSkip = true
                    EventTracker.fire(eventTracker.trackers.skip)
                }
                // OMID skipped is sent only while media is active and a session exists; clearing
                // mediaActive stops a second send, and an exception is only logged.
                if (omidSession.mediaActive && omidSession.adSession != null) {
                    try {
                        omidSession.prepareEvent()
                        omidSession.mediaEvents?.skipped()
                        omidSession.mediaActive = false
                    } catch (e: Exception) {
                        SdkLogger.infoDetailed("OmidVideoSession", "OMID media event 'skipped' failed: ${e.message}", 117)
                    }
                }
            }
            "muted" -> {
                // Mute and unmute pixels are not latched; each event fires them again.
                EventTracker.fire(eventTracker.trackers.mute)
                omidSession.volumeChange(false)
            }
            "unmuted" -> {
                EventTracker.fire(eventTracker.trackers.unmute)
                omidSession.volumeChange(true)
            }
            "paused" -> {
                // A player-initiated pause only informs OMID; the paused flag and the pause pixel
                // belong to pauseWithReason.
                omidSession.pause()
                SdkLogger.debug(CONTENT_TAG, "player paused (reason=${payload["reason"] ?: "?"})")
            }
            "resumed" -> {
                // Resuming means playback recovered, so a pending stall timeout is dropped.
                cancelStallWatchdog()
                omidSession.resume()
                SdkLogger.debug(CONTENT_TAG, "player resumed (reason=${payload["reason"] ?: "?"})")
            }
            "buffering" -> {
                // Buffering alone does not start the watchdog; only a stalled event does.
                SdkLogger.debug(CONTENT_TAG, "player buffering — watchdog armed if stall follows")
                omidSession.bufferStart()
            }
            "stalled" -> {
                SdkLogger.debug(CONTENT_TAG, "player stalled — starting stall watchdog")
                startStallWatchdog()
            }
            "renditionCacheMiss" -> {
                // Any JSON number is accepted and truncated to Int; a missing or non-numeric value
                // is passed as null, and the event is dispatched only when a body is built.
                val bitrateKbps = (payload["bitrateKbps"] as? Number)?.toInt()
                AdEventBuilder.buildEvent(AdEventType.RenditionCacheMiss, loadConfig, networkName, bitrateKbps?.toLong())?.let { EventDispatcher.dispatch(it) }
            }
            "error" -> {
                val code = payload["code"]?.toString() ?: "unknown"
                val message = payload["message"] as? String ?: "unknown"
                // Only an explicit fatal=true ends playback; a missing or any other value is
                // logged and ignored.
                if (payload["fatal"] != true) {
                    SdkLogger.infoDetailed(CONTENT_TAG, "player reported non-fatal error [$code]: $message", 89)
                    return
                }
                // Numeric player codes are reported as VAST error codes, 405 otherwise.
                eventTracker.reportError(payload["code"]?.toString()?.toIntOrNull() ?: 405)
                // For code 402 this reports 402 above and then fails with "[402] msg";
                // countAsError is false so 405 is not also reported.
                reportPlaybackFailure("[$code] $message", false, DismissOrigin(DismissOrigin.SOURCE_PLAYER, "error"))
            }
            "closeRequested" -> {
                closeVerdict = FitVerdict.parseFrom(payload)
            }
            else -> SdkLogger.debug(CONTENT_TAG, "player event: $event")
        }
    }

    private fun handlePlayerReady(payload: Map<String, Any?>) {
        // Runs at most once per instance, and only after attach and before destroy.
        if (!attached || initSent || destroyed) return
        initSent = true
        val density = context.resources.displayMetrics.density

        // Query the root insets if none have been received yet.
        if (safeAreaTracker.top < 0) {
            // When getRootWindowInsets returns null, the tracker stays unset and every side is
            // sent as 0 below.
            ViewCompat.getRootWindowInsets(webView)?.let { safeAreaTracker.update(it, density) }
        }
        // Negative, still-unknown values are clamped to 0 so the button gets no inset rather than
        // a negative one.
        showScheduler.setInsets(safeAreaTracker.physicalTop.coerceAtLeast(0), safeAreaTracker.physicalRight.coerceAtLeast(0))

        val audioState = if (audioMonitor.state == AudioState.SILENT) {
            "silent"
        } else {
            "audible"
        }
        val renditions = RenditionBuilder.buildRenditions(creative.mediaFiles, webView)
        // Every format other than RewardedVideo is sent as interstitial.
        val formatName = if (loadConfig.format == AdFormat.RewardedVideo) "rewarded" else "interstitial"
        // Each side is clamped at 0, so unknown insets reach the player as zeros.
        val safeArea = mapOf(
            "top" to safeAreaTracker.top.coerceAtLeast(0),
            "right" to safeAreaTracker.right.coerceAtLeast(0),
            "bottom" to safeAreaTracker.bottom.coerceAtLeast(0),
            "left" to safeAreaTracker.left.coerceAtLeast(0),
        )
        val baselineKbps = BitrateConfig.getBitrateLimits()
        // Optional keys are added only when present, keeping the key order fixed.
        val message = mapOf(
            "creative" to mapOf(
                "type" to "video",
                "video" to creative.payload.toMutableMap().apply { this["renditions"] = renditions },
            ),
            "config" to mutableMapOf<String, Any>(
                "format" to formatName,
                "platform" to "android",
                "sdkVersion" to "0.11.0",
                "safeArea" to safeArea,
                "network" to mapOf(
                    "isConstrained" to (
                        creative.environment.lowDataMode || creative.environment.metered
                    ),
                ),
                "device" to mapOf("viewportHeight" to creative.environment.viewportHeight),
                "renditionSelection" to baselineKbps,
                "creativeBaseUrl" to AdWebView.CREATIVE_BASE_URL,
            ).apply {
                // A surface created for an already completed video asks the player to restore the
                // end-card frame.
                put("audioState", audioState)
                if (videoCompleted) put("restoreFrame", "endCardFrame")
                // Inline theme first, otherwise a non-blank theme URL.
                val theme = creative.theme
                if (theme != null) {
                    put("theme", theme)
                } else {
                    creative.themeUrl?.takeIf { it.isNotBlank() }?.let { put("themeUrl", it) }
                }
            },
        )
        webView.postMessage("init", message)

        // Visibility becomes pending only here, so setVisible can never reach the player before
        // init.
        visiblePending = true
        tryMakeVisible()
    }

    /** Player content hold → pause or resume the emergency-close countdown. */
    private fun handlePlayerHold(hold: Boolean) {
        // Ending a hold reschedules only when the scheduler reports held, onDisplayed has set
        // timeoutMs and nothing is pending, so a hold ending before onDisplayed starts no countdown.
        if (hold) {
            showScheduler.pauseTimer()
        } else if (showScheduler.paused) {
            showScheduler.paused = false
            if (showScheduler.remainingMs != null && showScheduler.pendingRunnable == null) {
                showScheduler.resumeTimer()
            }
        }
    }

    override fun applyInsets(insets: WindowInsetsCompat) {
        val density = context.resources.displayMetrics.density

        // Forward the keyboard height (IME inset, CSS px) when it changes.
        if (initSent && !destroyed) {
            // An IME bottom of 630 px at density 2.625 gives 240 CSS px; only a changed value is
            // posted, so repeated insets with the same keyboard send nothing.
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom.coerceAtLeast(0)
            val keyboardCssPx = (keyboardHeight.toFloat() / density).roundToInt()
            if (keyboardCssPx != keyboardTracker.value) {
                keyboardTracker.value = keyboardCssPx
                webView.postMessage("keyboardChanged", mapOf("height" to keyboardCssPx))
            }
        }

        // When update yields no safe area the method stops here, after the keyboard check has
        // already run.
        val safeArea = safeAreaTracker.update(insets, density) ?: return

        // The button gets physical values even before init, but the player only gets
        // safeAreaChanged after init, since init carries the initial values.
        showScheduler.setInsets(safeArea.physicalTop, safeArea.physicalRight)
        if (!initSent) return
        webView.postMessage("safeAreaChanged", mapOf(
            "top" to safeArea.top,
            "right" to safeArea.right,
            "bottom" to safeArea.bottom,
            "left" to safeArea.left,
        ))
    }

    /**
     * Becoming active resumes playback; becoming inactive pauses with reason inactive and fromHost
     * false, so the pause pixel may fire.
     */
    override fun setHostActive(active: Boolean) {
        if (active) {
            resumePlayback()
        } else {
            pauseWithReason("inactive", fromHost = false)
        }
    }

    // MARK: Reactions

    private fun handleAudioStateChange(state: AudioState) {
        // Before init the player has no listener; the init message carries the audio state
        // instead.
        if (!initSent) return
        webView.postMessage("audioStateChanged", mapOf(
            "state" to if (state == AudioState.SILENT) "silent" else "audible",
        ))
        SdkLogger.debug(CONTENT_TAG, "system audio state changed → $state")
    }

    private fun handleDismissRequest(reason: String, message: String?) {
        // reason=error is treated as a playback failure; any other reason dismisses with that origin.
        val why = if (message != null) "$reason: $message" else reason
        SdkLogger.debug(CONTENT_TAG, "player requested dismiss ($why)")
        // With reason error and message "decode", the failure text is "playback failed: decode"
        // and reportError(405) runs because countAsError is true.
        if (reason == "error") {
            reportPlaybackFailure(if (message != null) "playback failed: $message" else "playback failed: player requested dismiss with reason=error",
                true, DismissOrigin(DismissOrigin.SOURCE_PLAYER, reason))
        } else {
            // First signal wins (cf. reportPlaybackFailure): an already-recorded
            // dismissOrigin is kept.
            if (dismissOrigin == null) dismissOrigin = DismissOrigin(DismissOrigin.SOURCE_PLAYER, reason)
            closeAction?.invoke()
        }
    }

    override fun destroy() {
        // Repeat calls return here; setting destroyed makes later pause, resume, visibility and
        // handshake calls return early.
        if (destroyed) return
        destroyed = true
        paused = false
        resumePending = false
        visiblePending = false
        showScheduler.cancelPending()
        // Drops the button's container reference along with any pending show.
        showScheduler.container = null
        cancelStallWatchdog()
        // Stop the device-audio monitor.
        if (audioMonitor.started) {
            audioMonitor.started = false
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is swallowed so teardown continues.
            try {
                audioMonitor.context.unregisterReceiver(audioMonitor.receiver)
            } catch (e: IllegalArgumentException) {
            }
            SdkLogger.debug("DeviceAudioMonitor", "stopped")
        }
        // The OMID session ends before the player WebView is released.
        omidSession.endSession()
        webView.release()
        webViewHolder?.let {
            it.webView.destroy()
        }
        webViewHolder = null
        closeAction = null
    }


    private fun handleClickThrough(destination: ClickThrough, which: String) {
        // Privacy links send InfoPressed and open through PrivacyLinkOpener, without touching
        // clickThroughOpen or any click trackers.
        if (which == "privacy") {
            EventDispatcher.dispatch(AdEventBuilder.buildEvent(AdEventType.InfoPressed, loadConfig, networkName))
            ExternalLinkOpener.open(context, destination.url, NavigationPolicy.EXTERNAL)
            return
        }
        // Set before opening so a pause caused by leaving the app skips the pause pixel; reset
        // when the open fails, and onHostResume clears it later.
        clickThroughOpen = true
        if (!ExternalLinkOpener.open(context, destination.url, AdFormatResolver.resolve(ConfigDefaults.defaults))) {
            clickThroughOpen = false
            return
        }
        // endCard clicks fire the companion click trackers; any other value fires the creative's
        // clickTracking list when it is non-empty.
        if (which == "endCard") {
            creative.companion?.clickTrackers?.takeIf { it.isNotEmpty() }?.let { TrackerFirer.fire(it, loadConfig, networkName) }
        } else if (eventTracker.trackers.clickTracking.isNotEmpty()) {
            TrackerFirer.fire(eventTracker.trackers.clickTracking, eventTracker.loadConfig, eventTracker.networkName)
        }
        onClickThroughDone?.invoke()
    }

    // MARK: Helpers

    private fun handleCompanionNavigation(url: String) {
        // Companion navigation is only allowed once the end card is shown.
        if (!companionClickable) {
            SdkLogger.debug(CONTENT_TAG, "companion navigation suppressed during preload: $url")
            return
        }
        SdkLogger.debug(CONTENT_TAG, "companion external navigation: $url")
        // Trackers and onClickThroughDone run only when the link actually opened; unlike
        // handleClickThrough, clickThroughOpen is not set here.
        if (ExternalLinkOpener.open(context, url, AdFormatResolver.resolve(ConfigDefaults.defaults))) {
            creative.companion?.clickTrackers?.takeIf { it.isNotEmpty() }?.let { TrackerFirer.fire(it, loadConfig, networkName) }
            onClickThroughDone?.invoke()
        }
    }

    private fun onStallTimeout(elapsed: Long) {
        // The task has already run, so only the handle is cleared; elapsed is the configured
        // timeout, not a measured time.
        stallWatchdog = null
        SdkLogger.infoDetailed(CONTENT_TAG, "stall watchdog fired after ${elapsed}s — dismissing ad", 70)
        AdEventBuilder.buildEvent(AdEventType.VideoStalled, loadConfig, networkName)?.let { EventDispatcher.dispatch(it) }
        reportPlaybackFailure("video stalled for ${elapsed}s without recovery", false, DismissOrigin.getFatal())
    }

    // Emergency-close button pressed: fires the skip tracker if the video had not completed.
    private fun onAutoDismiss() {
        // The skip pixel fires only if the video had not completed and no skipped event already
        // fired it.
        if (!videoCompleted && !eventTracker.firedSkip) {
            eventTracker.firedSkip = true
            EventTracker.fire(eventTracker.trackers.skip)
        }
        if (dismissOrigin == null) dismissOrigin = DismissOrigin.getEmergencyClose()
        closeAction?.invoke()
    }

    private fun pauseWithReason(reason: String, fromHost: Boolean) {
        // Ignored while already paused or after destroy, so repeated background or inactive
        // signals fire one pause pixel.
        if (paused || destroyed) return
        paused = true
        // The pause tracker fires only while the video plays and no click-through is open.
        if (initSent && !fromHost && videoActive && !clickThroughOpen) {
            // Remembered so resumePlayback fires the matching resume pixel.
            resumePending = true
            EventTracker.fire(eventTracker.trackers.pause)
        }
        webView.postMessage("pause", mapOf("reason" to reason))
        omidSession.pause()
    }

    /**
     * Fatal player failures skip the 405 report and close with DismissOrigin.getFatal().
     */
    private fun failWithMessage(message: String) = reportPlaybackFailure(message, false, DismissOrigin.getFatal())

    /**
     * The reward signal is only logged; no host callback is invoked for it.
     */
    private fun logRewardNotified() {
        SdkLogger.debug(CONTENT_TAG, "player notifyReward (informational)")
    }

    private object MarkupValidator {
        // Accepts companion markup only if it is a single http(s) iframe, with
        // nothing outside it except src-only scripts, invisible images and
        // document scaffolding.

        private val iframeTagRegex = Regex("<iframe\\b[^>]*>", RegexOption.IGNORE_CASE)
        /**
         * Only a quoted http or https src on the single iframe tag is accepted; relative or
         * other-scheme sources fail.
         */
        private val iframeSrcRegex = Regex("\\bsrc\\s*=\\s*[\"'](https?://[^\"']+)[\"']", RegexOption.IGNORE_CASE)
        // The iframe element from its opening tag through `</iframe>`.
        private val iframeBlockRegex = Regex("<iframe\\b[^>]*>[\\s\\S]*?</iframe\\s*>", RegexOption.IGNORE_CASE)
        private val htmlCommentRegex = Regex("<!--[\\s\\S]*?-->")
        private val styleBlockRegex = Regex("<style\\b[^>]*>[\\s\\S]*?</style\\s*>", RegexOption.IGNORE_CASE)
        // Group 1 = the tag attributes, group 2 = the script body.
        private val scriptBlockRegex = Regex("<script\\b([^>]*)>([\\s\\S]*?)</script\\s*>", RegexOption.IGNORE_CASE)
        private val scriptOpenRegex = Regex("<script\\b", RegexOption.IGNORE_CASE)
        /**
         * Script src may be any quoted value, unlike the iframe rule.
         */
        private val scriptSrcRegex = Regex("\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)
        private val imgTagRegex = Regex("<img\\b[^>]*/?>", RegexOption.IGNORE_CASE)
        /**
         * Leading digits are captured whether quoted or not, so width="1px" reads as 1.
         */
        private val widthAttrRegex = Regex("\\bwidth\\s*=\\s*[\"']?(\\d+)", RegexOption.IGNORE_CASE)
        private val heightAttrRegex = Regex("\\bheight\\s*=\\s*[\"']?(\\d+)", RegexOption.IGNORE_CASE)
        /**
         * display:none counts only inside a quoted style attribute.
         */
        private val hiddenStyleRegex = Regex("\\bstyle\\s*=\\s*[\"'][^\"']*display\\s*:\\s*none", RegexOption.IGNORE_CASE)
        private val doctypeRegex = Regex("<!doctype\\b[^>]*>", RegexOption.IGNORE_CASE)
        private val htmlBodyTagRegex = Regex("</?(?:html|head|body)\\b[^>]*>", RegexOption.IGNORE_CASE)
        private val metaTagRegex = Regex("<meta\\b[^>]*/?>", RegexOption.IGNORE_CASE)
        private val titleBlockRegex = Regex("<title\\b[^>]*>[\\s\\S]*?</title\\s*>", RegexOption.IGNORE_CASE)

        fun isValidMarkup(markup: String): Boolean {
            // Zero iframe opening tags, or more than one, reject the markup.
            val iframeTags = iframeTagRegex.findAll(markup).toList()
            if (iframeTags.size != 1) return false
            if (!iframeSrcRegex.containsMatchIn(iframeTags[0].value)) return false

            // Only the markup outside the iframe element is validated.
            val iframeBlock = iframeBlockRegex.find(markup)
            // If the iframe is never closed, everything from its opening tag onward is dropped, so
            // trailing text after it is not checked.
            val topLevel = if (iframeBlock != null) {
                // range.last is inclusive, hence the + 1 to resume right after `</iframe>`.
                markup.substring(0, iframeBlock.range.first) + markup.substring(iframeBlock.range.last + 1)
            } else {
                markup.substring(0, iframeTags[0].range.first)
            }

            // Comments are removed first so scripts or images inside them are not counted, then
            // style blocks.
            val body = htmlCommentRegex.replace(topLevel, "")
            val nonStyle = styleBlockRegex.replace(body, "")
            // Every `<script` must be a complete block with a src and an empty body.
            val scriptMatches = scriptBlockRegex.findAll(nonStyle).toList()
            // An opening `<script` with no complete block makes the counts differ; two openings
            // but one complete block rejects the markup.
            if (scriptOpenRegex.findAll(nonStyle).count() != scriptMatches.size) return false
            for (script in scriptMatches) {
                if (!scriptSrcRegex.containsMatchIn(script.groupValues[1])) return false
                if (script.groupValues[2].isNotBlank()) return false
            }
            // Images are allowed only as invisible pixels (≤ 1×1 or display:none).
            for (img in imgTagRegex.findAll(nonStyle)) {
                val tag = img.value
                val w = widthAttrRegex.find(tag)?.groupValues?.get(1)?.toIntOrNull()
                val h = heightAttrRegex.find(tag)?.groupValues?.get(1)?.toIntOrNull()
                // Both dimensions must be present and at most 1; width=1 with no height is not
                // tiny and needs display:none.
                val measuredTiny = w != null && h != null && w <= 1 && h <= 1
                if (!measuredTiny && !hiddenStyleRegex.containsMatchIn(tag)) return false
            }

            // Strip the allowed pieces; anything left makes the markup invalid.
            val residual = nonStyle
                .replace(scriptBlockRegex, "")
                .replace(imgTagRegex, "")
                .replace(doctypeRegex, "")
                .replace(htmlBodyTagRegex, "")
                .replace(metaTagRegex, "")
                .replace(titleBlockRegex, "")
            // Only whitespace may remain; any stray text or other tag such as a div rejects the
            // markup.
            return residual.isBlank()
        }
    }

    /**
     * Holds the log tag used by this surface's own messages.
     */
    private companion object {
        /** Log tag of this surface. */
        const val CONTENT_TAG = "VideoSurfaceContent"
    }
}
