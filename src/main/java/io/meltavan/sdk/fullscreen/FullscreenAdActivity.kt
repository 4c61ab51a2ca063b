/*
 * Hosts one fullscreen ad session. onCreate checks the launch intent's session token against
 * Timing.activeSessionToken, reads the active AdHandle from SharedState.activeHandle and binds a video,
 * interactive or static presenter into a programmatic root layout. Lifecycle, focus, configuration
 * and inset callbacks are forwarded to that presenter, and its shown, impression, click, reward,
 * error and end card callbacks are wired to the session host and EventDispatcher. On a same-process
 * recreation, one-shot reporting flags are restored from the saved Bundle so they are not emitted
 * twice. onDestroy releases the guard and, once per session, settles the host's phase and sends
 * the Dismissed event.
 */
package io.meltavan.sdk.fullscreen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.meltavan.sdk.R
import unnamed.AdController
import unnamed.AdEventBuilder
import unnamed.AdHandle
import unnamed.BaseAdController
import unnamed.Creative
import unnamed.EventDispatcher
import unnamed.EventType
import unnamed.FullscreenBackCallback
import unnamed.FullscreenController
import unnamed.InteractiveCreativePresenter
import unnamed.LoadConfig
import unnamed.Orientation
import unnamed.SdkLogger
import unnamed.SharedState
import unnamed.Timing

/**
 * Fullscreen ad Activity — dispatches to [VideoAdSurface], [InteractiveCreativePresenter] or
 * [StaticCreativePresenter] based on the [Creative] type of the active session host.
 *
 * The session token from the launch intent binds this Activity's lifecycle to the presenting
 * guard held in [Timing.activeSessionToken].
 */
class FullscreenAdActivity : AppCompatActivity() {

    /** Presenter for the bound creative. */
    @JvmField var presenter: FullscreenController? = null

    /** The root container — set in onCreate before presenter binding. */
    private lateinit var rootContainer: FrameLayout

    /** Pre-API-30 only: see [registerLayoutListener]. */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** Cached strong reference to the session host — set in onCreate, cleared in onDestroy. */
    private var host: AdHandle? = null

    /** One-shot guard for reporting the dismissal to the session host. */
    private var dismissHandled = false

    /** True after reward has been emitted for this session — prevents duplicates. */
    private var rewardFired = false

    /** Set to true when the session host requests the Activity to close. */
    private var closeRequested = false

    /** True after the presenter's window-shown callback has been dispatched. */
    private var started = false

    /** Whether the ad was launched as rewarded. */
    private var isRewarded = false

    /** Session token from the launch intent that owns this Activity. */
    private var sessionToken: Long = 0L

    /** True while this Activity owns the presenting guard in [Timing.activeSessionToken]. */
    private var ownsGuard = false

    // ── AppCompatActivity lifecycle ───────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra reads as false, and grantReward never releases a reward for a
        // non-rewarded launch.
        val isRewarded = intent.getBooleanExtra("vlc_fullscreen_is_rewarded", false)

        // Apply the static-creative theme BEFORE super.onCreate so the window is configured
        // before any view is attached.
        val activeHost = SharedState.activeHandle.get()
        // Only a static creative changes the theme; a video or interactive creative, or no host at
        // all, keeps the default theme. This read only picks the theme, because the host is looked
        // up again in the bind block below.
        if (activeHost?.creative is Creative.StaticCreative) {
            setTheme(R.style.FullscreenStaticTheme)
        }

        super.onCreate(savedInstanceState)

        // A missing extra yields 0, which both branches below treat as an invalid session and
        // finish on.
        val sessionToken = intent.getLongExtra("vlc_fullscreen_session_token", 0L)
        this.sessionToken = sessionToken
        this.isRewarded = isRewarded

        // Each one-shot flag is assigned on every path that goes on to bind. It is either restored
        // from the Bundle or reset for a fresh start, then passed into bindCreative.
        val shownReported: Boolean
        val impressionReported: Boolean
        val videoCompleted: Boolean
        val firerMask: Int
        val endCardImpressionFired: Boolean
        val staticDisplayCompleted: Boolean

        // ── Process-death recovery ─────────────────────────────────
        if (savedInstanceState != null) {
            // The epoch saved by onSaveInstanceState must equal the current Timing.startNanos. A
            // missing key yields -1, which fails the check.
            val savedEpoch = savedInstanceState.getLong("vlc_fullscreen_process_epoch", -1L)
            // Math.abs accepts activeSessionToken as either the token or its negation. For example, token
            // 7 passes with 7 or -7 but not with 0 or another session's value.
            if (savedEpoch != Timing.startNanos || sessionToken == 0L ||
                Math.abs(Timing.activeSessionToken.get()) != sessionToken
            ) {
                // Saved state was written in a different process — cannot safely reconstruct
                // the session or guard ownership after process death.
                SdkLogger.debug(TAG, "restored after process death — finishing immediately")
                // Returning right after finish() skips window setup and binding. onDestroy then
                // sees ownsGuard false and a null presenter, so it releases and reports nothing.
                finish()
                return
            }
            // Same-process recreation: own the guard again so onDestroy releases it.
            this.ownsGuard = true
            // The restored flags are handed to the new presenter so events it already reported are
            // not sent again.
            shownReported = savedInstanceState.getBoolean("vlc_fullscreen_shown_reported", false)
            // rewardFired goes straight into the field, so grantReward stays a no-op if the reward
            // was granted before recreation.
            rewardFired = savedInstanceState.getBoolean("vlc_fullscreen_reward_fired", false)
            videoCompleted = savedInstanceState.getBoolean("vlc_fullscreen_video_completed", false)
            // Bit mask of fired one-shot trackers, built in onSaveInstanceState; 0 means none
            // fired.
            firerMask = savedInstanceState.getInt("vlc_fullscreen_firer_mask", 0)
            endCardImpressionFired =
                savedInstanceState.getBoolean("vlc_fullscreen_endcard_impression_fired", false)
            impressionReported = savedInstanceState.getBoolean("vlc_fullscreen_impression_reported", false)
            staticDisplayCompleted =
                savedInstanceState.getBoolean("vlc_fullscreen_static_display_completed", false)
            SdkLogger.debug(TAG, "recreated in-process — re-owning presenting guard")
        } else {
            // Fresh (non-restored) onCreate — confirm the guard for this Activity life.
            this.ownsGuard = true
            // Confirms ownership by atomically swapping the token for its negation. For example,
            // token 7 moves activeSessionToken from 7 to -7. If it holds anything else, such as
            // 0 or another session's token, the swap fails and the Activity finishes.
            if (sessionToken == 0L || !Timing.activeSessionToken.compareAndSet(sessionToken, -sessionToken)) {
                SdkLogger.debug(TAG, "confirmStart rejected (session=$sessionToken) — guard already freed, finishing")
                // Reset so onDestroy does not release a guard this instance never confirmed.
                this.ownsGuard = false
                finish()
                return
            }
            // Nothing has been reported in a fresh session, so every flag starts false and the
            // mask starts at 0.
            endCardImpressionFired = false
            shownReported = false
            videoCompleted = false
            firerMask = 0
            staticDisplayCompleted = false
            impressionReported = false
        }

        // Draw edge-to-edge behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Extend the window into display cutouts on Android P+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // ALWAYS mode needs API 30; API 28 and 29 fall back to SHORT_EDGES, which extends into
            // cutouts on the short screen edges only.
            lp.layoutInDisplayCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // The edited attributes take effect only once they are written back to the window.
            window.attributes = lp
        }

        // Hide the system bars; a swipe shows them transiently.
        val decorView = window.decorView
        // Hidden bars reappear temporarily on a swipe. onWindowFocusChanged reapplies this setup
        // whenever focus returns.
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Build the root layout programmatically — no XML resource required.
        val root = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Black is the default backdrop; bindStaticCreative repaints it white.
            setBackgroundColor(Color.BLACK)
        }
        // rootContainer must be set before installInsetsListener and bindCreative run, because
        // both use it.
        rootContainer = root
        setContentView(root)

        // ── Edge-to-edge inset dispatch ──
        installInsetsListener()

        // Back presses are routed to the SDK's back callback.
        onBackPressedDispatcher.addCallback(this, FullscreenBackCallback(this))

        // Bind the creative to the presenter.
        // Wrapped in a run { } block so the host is smart-cast to non-null before use.
        // host (a class property) cannot be smart-cast directly in Kotlin.
        run {
            // A null host is treated as a stale session.
            val currentHost = SharedState.activeHandle.get()
            if (currentHost == null) {
                // Stale session — finish immediately.
                SdkLogger.info(
                    TAG,
                    "no active show-session host on create (session=$sessionToken) — finishing immediately",
                    64,
                )
                // An early finish here leaves presenter and host null. onResume then never
                // dispatches window-shown, and onDestroy still releases the owned guard but skips
                // the dismissal report.
                finish()
                return
            }
            // Cached so onResume, onDestroy and the bind helpers all use this host even if
            // SharedState.activeHandle changes later.
            host = currentHost
            // Runs before the orientation lock, so presenter?.orientation() below sees the bound
            // presenter.
            bindCreative(
                currentHost,
                shownReported,
                impressionReported,
                firerMask,
                videoCompleted,
                endCardImpressionFired,
                staticDisplayCompleted,
            )
        }

        // Lock orientation to the creative's declared orientation for the whole presentation.
        requestedOrientation = when (presenter?.orientation ?: Orientation.Portrait) {
            // If binding produced no presenter, the elvis default makes this sensor portrait.
            Orientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Orientation.Any → leave it to the system.
            Orientation.Any -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        SdkLogger.debug(TAG, "created (session=$sessionToken, hasHost=true)")
    }

    override fun onResume() {
        super.onResume()
        // resume is forwarded on every resume, before the one-time window-shown dispatch.
        presenter?.onHostResume()

        // Window-shown fires once per Activity instance, and only when a host is bound.
        if (!started && host != null) {
            // started is per instance and is not saved, so a recreated Activity dispatches
            // onWindowShown once more.
            started = true
            presenter?.onDisplayed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Snapshot the exact-once flags so a same-process recreation does not re-emit them.
        outState.putLong("vlc_fullscreen_process_epoch", Timing.startNanos)
        // These flags come from the presenter rather than from fields. With no presenter, false is
        // saved.
        outState.putBoolean("vlc_fullscreen_shown_reported", presenter?.isShownReported ?: false)
        outState.putBoolean("vlc_fullscreen_impression_reported", presenter?.isImpressionReported ?: false)
        outState.putBoolean("vlc_fullscreen_reward_fired", rewardFired)
        // Video presenters contribute their completion flag, one-shot firer mask and
        // end card impression flag.
        val videoCompleted = (presenter as? VideoAdSurface)?.videoCompleted ?: false
        // The video-only values save as false or 0 when the presenter is static or interactive.
        outState.putBoolean("vlc_fullscreen_video_completed", videoCompleted)
        // Packs the six tracker flags into bits 0x01 to 0x20 in order. For example, first and
        // third fired gives 0x01 or 0x04, which is 0x05. bindVideoCreative passes this mask back
        // to VideoAdSurface after recreation.
        val firedEvents = (presenter as? VideoAdSurface)?.eventTracker?.let { tracker ->
            var mask = 0
            if (tracker.firedVideoStart) mask = mask or 0x01
            if (tracker.firedFirstQuartile) mask = mask or 0x02
            if (tracker.firedMidpoint) mask = mask or 0x04
            if (tracker.firedThirdQuartile) mask = mask or 0x08
            if (tracker.firedComplete) mask = mask or 0x10
            if (tracker.firedSkip) mask = mask or 0x20
            mask
        } ?: 0
        outState.putInt("vlc_fullscreen_firer_mask", firedEvents)
        val endCardImpressionFired = (presenter as? VideoAdSurface)?.companionTrackersFired ?: false
        outState.putBoolean("vlc_fullscreen_endcard_impression_fired", endCardImpressionFired)
        // Static/interactive display-completion flag.
        val staticDisplayCompleted =
            (presenter as? InteractiveCreativePresenter)?.endCardShown
                ?: (presenter as? StaticCreativePresenter)?.displayCompleted
                ?: false
        // The interactive presenter is tried first, then the static one. A video presenter saves
        // false, and bindCreative routes this flag only to the non-video presenters.
        outState.putBoolean("vlc_fullscreen_static_display_completed", staticDisplayCompleted)
    }

    override fun onPause() {
        super.onPause()
        // isFinishing is passed so the presenter can tell a final pause from a temporary one.
        presenter?.onHostPause(isFinishing)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus re-hides the system bars with the same swipe behavior set in onCreate.
        if (hasFocus) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Focus changes are not forwarded to the presenter once the Activity is finishing.
        if (!isFinishing) {
            presenter?.setHostActive(hasFocus)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The presenter updates first, then a new inset pass is requested so applyInsets runs with
        // the new geometry.
        presenter?.onContainerResized()
        rootContainer.requestApplyInsets()
    }

    override fun onDestroy() {
        // ── Edge-to-edge: unregister pre-30 path (removes globalLayoutListener) ──
        globalLayoutListener?.let { listener ->
            val alive = rootContainer.viewTreeObserver.takeIf { it.isAlive }
            // A ViewTreeObserver that is no longer alive cannot be modified, so removal is skipped
            // in that case. The reference is dropped either way.
            alive?.removeOnGlobalLayoutListener(listener)
            globalLayoutListener = null
        }

        val currentPresenter = presenter
        // Capture the presenter's close verdict BEFORE destroy() tears it down.
        val closeVerdict = currentPresenter?.closeVerdict
        // closeVerdict is read just before this call because the Dismissed event below still needs
        // it after teardown.
        currentPresenter?.destroy()
        this.presenter = null

        // Release the presenting guard only when this Activity owns it and is not being
        // recreated for a configuration change.
        if (ownsGuard && !isChangingConfigurations) {
            // Release tries the confirmed value first: token 7 clears -7 to 0. If activeSessionToken is
            // still 7 because it was never confirmed, the second swap clears that instead. Any
            // other value, such as a newer session's token, is left untouched.
            val token = sessionToken
            if (!Timing.activeSessionToken.compareAndSet(-token, 0L)) {
                Timing.activeSessionToken.compareAndSet(token, 0L)
            }
            SdkLogger.debug(TAG, "destroyed — presenting guard released")

            // dismissHandled limits this path to one run per instance. sessionHost.completed below
            // also guards it across instances.
            if (!dismissHandled) {
                dismissHandled = true
                host?.let { handle ->
                    val origin = if (currentPresenter != null && !currentPresenter.isShownReported) {
                        // An origin is chosen only when the presenter never reported shown. It is
                        // the presenter's own origin, else HostDestroy after markCloseRequested,
                        // else External. A shown ad, or no presenter, passes null.
                        currentPresenter.dismissOrigin
                            ?: if (closeRequested) {
                                DismissOrigin.getHostDestroy()
                            } else {
                                SdkLogger.info(
                                    TAG,
                                    "destroyed before shown without an SDK close request — finished externally",
                                    135,
                                )
                                DismissOrigin.getExternal()
                            }
                    } else {
                        null
                    }

                    // Finish the session on the host once: free it, settle the ad phase and
                    // report the dismissal.
                    val sessionHost = handle as BaseAdController.SessionHost
                    // completed makes this teardown one-shot per SessionHost, so another Activity
                    // bound to the same host cannot repeat it.
                    if (!sessionHost.completed) {
                        sessionHost.completed = true
                        sessionHost.owner.activeHost.set(null)
                        sessionHost.owner.detachHost(sessionHost)
                        // The phase moves only while it is still PRESENTING: to IDLE when
                        // returnToIdle is set, otherwise to SPENT. Any other current phase is left
                        // as it is.
                        if (sessionHost.returnToIdle) {
                            sessionHost.owner.adController.state.compareAndSet(
                                AdController.AdPhase.PRESENTING, AdController.AdPhase.IDLE,
                            )
                        } else {
                            sessionHost.owner.adController.state.compareAndSet(
                                AdController.AdPhase.PRESENTING, AdController.AdPhase.SPENT,
                            )
                        }
                        // A queued PendingShow is taken atomically and its listener is dropped.
                        val pending = sessionHost.owner.pendingShow.getAndSet(null)
                        if (pending != null) {
                            pending.listener = null
                        }
                        sessionHost.owner.clearSession()
                        val owner = sessionHost.owner
                        // Falls back to the owner's default config when no load config is stored,
                        // and names the session's network, the same as the click and end card
                        // events do.
                        val config = owner.loadConfig ?: owner.loadConfig()
                        // Dismissed is sent before notifyDismissed, and showListener is cleared
                        // last.
                        EventDispatcher.dispatch(
                            AdEventBuilder.buildEvent(
                                EventType.Dismissed,
                                config,
                                sessionHost.getNetworkName(),
                                params = AdEventBuilder.createParams(closeVerdict, origin),
                            ),
                        )
                        sessionHost.notifyDismissed()
                        sessionHost.owner.showListener = null
                    }
                }
            }
            // Drops the strong reference to the host taken in onCreate.
            host = null
        } else {
            SdkLogger.debug(TAG, "destroyed (ownsGuard=$ownsGuard, isChangingConfigurations=$isChangingConfigurations) — guard retained")
        }
        // super.onDestroy runs only after the presenter and session teardown above.
        super.onDestroy()
    }

    /**
     * Records a close request from the session host and finishes; [onDestroy] uses the flag
     * when choosing the dismissal origin.
     */
    private fun markCloseRequested() {
        // The flag is recorded even when the Activity is already finishing, so onDestroy still
        // sees the close request.
        closeRequested = true
        if (!isFinishing) finish()
    }

    // Edge-to-edge inset dispatch for the fullscreen presenters:
    //
    // 1. All API levels — the root's OnApplyWindowInsetsListener forwards the insets.
    // 2. Pre-API-30 additionally — a ViewTreeObserver.OnGlobalLayoutListener reads the
    //    root window insets on every layout pass and forwards them.

    /**
     * Installs the root's OnApplyWindowInsetsListener, requests an inset pass and, below
     * API 30, adds the OnGlobalLayoutListener.
     */
    private fun installInsetsListener() {
        // The insets are passed to the presenter and returned unchanged rather than consumed.
        // presenter?. turns any pass before bindCreative into a no-op.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { _, insets ->
            presenter?.applyInsets(insets)
            insets
        }
        // Asks for an inset pass right away, so the presenter gets the current insets without
        // waiting for a system change.
        rootContainer.requestApplyInsets()
        registerLayoutListener()
    }

    /**
     * Pre-API-30 dispatch path only. Reads the root window insets on every
     * OnGlobalLayout pass and forwards them to the presenter.
     */
    private fun registerLayoutListener() {
        // From API 30 on, the apply-insets listener alone delivers insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return
        // Fires on every layout pass, so applyInsets can run many times with the same insets.
        val listener = ViewTreeObserver.OnGlobalLayoutListener { dispatchInsets() }
        rootContainer.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Kept so onDestroy can unregister it.
        globalLayoutListener = listener
    }

    /**
     * Forwards the root window insets to the presenter.
     */
    private fun dispatchInsets() {
        // getRootWindowInsets() can return null before the view is attached.
        val insets = ViewCompat.getRootWindowInsets(rootContainer) ?: return
        // On pre-30 devices this path and the apply-insets listener can both deliver the same
        // insets.
        presenter?.applyInsets(insets)
    }

    // ── Creative binding ──────────────────────────────────────────────────────────────

    private fun bindCreative(
        handle: AdHandle,
        shownReported: Boolean,
        impressionReported: Boolean,
        firerMask: Int,
        videoCompleted: Boolean,
        endCardImpressionFired: Boolean,
        staticDisplayCompleted: Boolean,
    ) {
        // handle is cast to SessionHost without a check. Host-initiated closes are routed to
        // markCloseRequested, which finishes the Activity.
        val sessionHost = handle as BaseAdController.SessionHost
        sessionHost.setCloseRequestListener { markCloseRequested() }
        val owner = sessionHost.owner
        val config = owner.loadConfig ?: owner.loadConfig()
        // The creative type picks the presenter. An unknown type finishes with no presenter, so
        // the orientation falls back to portrait and onDestroy reports no origin.
        when (val creative = handle.creative) {
            is Creative.VideoCreative -> bindVideoCreative(
                handle, creative, config,
                shownReported,
                impressionReported,
                firerMask,
                videoCompleted,
                endCardImpressionFired,
            )
            is Creative.InteractiveCreative -> bindInteractiveCreative(handle, creative, config, shownReported, impressionReported, staticDisplayCompleted)
            is Creative.StaticCreative -> bindStaticCreative(handle, creative, config, shownReported, impressionReported, staticDisplayCompleted)
            else -> {
                SdkLogger.info(TAG, "unsupported creative type — finishing", 83)
                finish()
            }
        }
    }

    private fun bindStaticCreative(handle: AdHandle, creative: Creative.StaticCreative, config: LoadConfig, shownReported: Boolean, impressionReported: Boolean, displayCompleted: Boolean) {
        // Static creatives draw on white instead of the default black root.
        rootContainer.setBackgroundColor(Color.WHITE)

        val controller = StaticCreativePresenter(
            this,
            creative,
            config,
            handle.getNetworkName(),
            shownReported,
            impressionReported,
            displayCompleted,
        )
        presenter = controller

        // The three bind helpers wire shown, impression, click, reward and error the same way;
        // only the video helper adds onEndCardShown.
        controller.onShown = {
            (handle as BaseAdController.SessionHost).reportShown(
                controller.adInfo, controller.metrics, null,
            )
        }
        // The impression callback calls reportImpression with the ad info, while grantReward calls
        // the handle's grantReward.
        controller.onImpression = { handle.reportImpression(controller.adInfo) }
        controller.onClick = { onClick(handle) }
        controller.onReward = { grantReward(handle) }
        // The error is reported first, then the Activity closes unless it is already finishing.
        controller.onError = { message ->
            (handle as BaseAdController.SessionHost).reportError(message, null)
            if (!isFinishing) closeActivity()
        }
        // The attach callback is the presenter's own close path and also goes through
        // closeActivity.
        controller.attach(rootContainer) { if (!isFinishing) closeActivity() }
    }

    private fun bindInteractiveCreative(handle: AdHandle, creative: Creative.InteractiveCreative, config: LoadConfig, shownReported: Boolean, impressionReported: Boolean, displayCompleted: Boolean) {
        val controller = InteractiveCreativePresenter(
            this,
            creative,
            config,
            handle.getNetworkName(),
            shownReported,
            impressionReported,
            displayCompleted,
        )
        presenter = controller

        controller.onShownCallback = {
            (handle as BaseAdController.SessionHost).reportShown(
                controller.shownMetrics ?: ShownMetrics.NONE, controller.metrics, controller.playerView.playerBoot,
            )
        }
        controller.onImpressionCallback = { handle.reportImpression(controller.shownMetrics ?: ShownMetrics.NONE) }
        controller.onClickThroughCallback = { onClick(handle) }
        controller.onVideoCompleteCallback = { grantReward(handle) }
        controller.onErrorCallback = { message ->
            (handle as BaseAdController.SessionHost).reportError(message, controller.playerView.playerBoot)
            if (!isFinishing) closeActivity()
        }
        controller.attach(rootContainer) { if (!isFinishing) closeActivity() }
    }

    private fun bindVideoCreative(handle: AdHandle, creative: Creative.VideoCreative, config: LoadConfig, shownReported: Boolean, impressionReported: Boolean, firerMask: Int, videoCompleted: Boolean, endCardImpressionFired: Boolean) {
        // Only the video presenter receives the firer mask, completion flag and end card
        // impression flag restored from the Bundle.
        val controller = VideoAdSurface(
            this,
            creative,
            config,
            handle.getNetworkName(),
            shownReported,
            impressionReported,
            firerMask,
            videoCompleted,
            endCardImpressionFired,
        )
        presenter = controller

        controller.onShown = {
            (handle as BaseAdController.SessionHost).reportShown(
                controller.verificationState, controller.metrics, controller.webView.playerBoot,
            )
        }
        controller.onImpression = { handle.reportImpression(controller.verificationState) }
        // Sends an EndCardShown event with the end card verdict and the network name. The host is not
        // notified of the end card.
        controller.onEndCardShown = {
            val endCardVerdict = controller.endCardVerdict
            val sessionHost = handle as BaseAdController.SessionHost
            val owner = sessionHost.owner
            val config = owner.loadConfig ?: owner.loadConfig()
            EventDispatcher.dispatch(
                AdEventBuilder.buildEvent(
                    EventType.EndCardShown,
                    config,
                    sessionHost.getNetworkName(),
                    params = AdEventBuilder.createParams(endCardVerdict),
                ),
            )
        }
        controller.onClickThroughDone = { onClick(handle) }
        controller.onPlaybackFailed = { message ->
            (handle as BaseAdController.SessionHost).reportError(message, controller.webView.playerBoot)
            if (!isFinishing) closeActivity()
        }
        // Rewards from the video go through the same once-only grantReward gate as the other
        // presenters.
        controller.onVideoComplete = { grantReward(handle) }
        controller.attach(rootContainer) { if (!isFinishing) closeActivity() }
    }

    /**
     * Reports a click event for the session and notifies the session host.
     */
    private fun onClick(handle: AdHandle) {
        val sessionHost = handle as BaseAdController.SessionHost
        val owner = sessionHost.owner
        val config = owner.loadConfig ?: owner.loadConfig()
        // The Clicked event is sent before the host's click notification.
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.Clicked, config, sessionHost.getNetworkName()))
        sessionHost.notifyClicked()
    }

    /**
     * Grants the reward once per session, only when the ad was launched as rewarded.
     */
    private fun grantReward(handle: AdHandle) {
        // A non-rewarded launch never grants a reward, and a rewarded one grants at most once.
        // rewardFired survives same-process recreation through the Bundle.
        if (!isRewarded || rewardFired) return
        rewardFired = true
        handle.grantReward()
    }

    /**
     * Closes the presenter and finishes the Activity.
     */
    fun closeActivity() {
        SdkLogger.debug(TAG, "close — finishing activity")
        // The presenter closes before finish(); onDestroy later calls destroy() on it and drops
        // it.
        presenter?.close()
        finish()
    }

    companion object {
        private const val TAG = "FullscreenAdActivity"
    }
}
