/*
 * The load and show flow that the interstitial and rewarded controllers share. load checks the ad
 * unit and the SDK start, builds the auction request on the SDK's scope and hands it to the loader;
 * the loaded creative becomes a SessionHost made by the subclass. show claims the shown slot through
 * the subclass (beginShowSession) and starts the fullscreen Activity through presentSurface; the
 * Activity reports back through the SessionHost and settles the phase when it is destroyed. A show
 * asked for during the load waits as a PendingShow. A loaded ad expires after timeoutMillis.
 */
package unnamed

import android.app.Activity
import android.content.Context
import io.meltavan.sdk.fullscreen.PlayerBoot
import io.meltavan.sdk.fullscreen.ShownMetrics
import io.meltavan.sdk.fullscreen.ViewMetrics
import io.meltavan.sdk.models.MeltaVanError
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal abstract class BaseAdController(
    private val loaderFactory: () -> AdLoader,
    private val presentSurface: (Context, () -> Unit) -> Boolean,
    private val nowMillis: () -> Long,
    private val timeoutMillis: Long,
) {
    val adController = AdController()

    /** The publisher's listener for this ad; the subclass casts it to its own listener type. */
    @Volatile var listener: Any? = null

    /** The load config of the current load, with the auction's request id once loaded. */
    @Volatile var loadConfig: LoadConfig? = null

    /** The listener of the show in progress. */
    @Volatile var showListener: Any? = null

    val activeHost = AtomicReference<SessionHost?>(null)
    val pendingShow = AtomicReference<PendingShow?>(null)

    @Volatile private var loadedHost: SessionHost? = null
    @Volatile private var loadedAt = 0L
    @Volatile private var loadJob: Job? = null

    abstract fun isValid(): Boolean
    abstract fun loadConfig(): LoadConfig
    abstract fun tag(): String
    abstract fun buildRequest(context: Context, sdkConfig: SdkConfig, deviceToken: String?, sessionId: String, pluginVersion: String?): AdPayload

    /** A load refused at once, told on the caller's thread. */
    abstract fun callbackFailed(newListener: Any?, error: MeltaVanError)

    /** A show that failed, told to the current listener. */
    abstract fun onShowFailed(error: MeltaVanError)
    abstract fun onLoaded()

    /** A load that failed, posted to the listener that asked. */
    abstract fun notifyLoadFailed(newListener: Any?, error: MeltaVanError)
    abstract fun createSessionHost(adapter: EventSink, creative: Creative): SessionHost
    abstract fun beginShowSession(host: SessionHost): Boolean
    abstract fun endShowSession(host: SessionHost)

    fun isReady(): Boolean =
        adController.state.get() == AdController.AdPhase.LOADED && loadedHost != null && nowMillis() - loadedAt < timeoutMillis

    fun load(newListener: Any) {
        if (!isValid()) {
            callbackFailed(newListener, MeltaVanError(2011, "adUnitId must not be empty or blank."))
            return
        }
        SdkState.notReadyError()?.let {
            notifyLoadFailed(newListener, it)
            return
        }
        if (adController.state.get() == AdController.AdPhase.LOADED && !isReady()) {
            adController.state.compareAndSet(AdController.AdPhase.LOADED, AdController.AdPhase.IDLE)
        }
        if (!adController.state.compareAndSet(AdController.AdPhase.IDLE, AdController.AdPhase.LOADING)) {
            callbackFailed(newListener, MeltaVanError(2008, "This ad instance has already been loaded successfully."))
            return
        }
        listener = newListener
        val context = SdkState.context
        val sdkConfig = SdkConfig.instance
        if (context == null || sdkConfig == null) {
            adController.state.set(AdController.AdPhase.IDLE)
            notifyLoadFailed(newListener, MeltaVanError(2007, if (context == null) "Context not available." else "SDK configuration not available."))
            return
        }
        val config = loadConfig()
        loadConfig = config
        val startedAt = nowMillis()
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.LoadApi, config))
        loadJob = SdkState.scopeHolder.currentScope.launch {
            val request = buildRequest(context, sdkConfig, DeviceTokenManager.getDeviceTokenJson(), SessionIdHolder.getSessionId(), SdkState.pluginVersion)
            val result = try {
                loaderFactory().load(context, request)
            } catch (e: Exception) {
                AdLoadResult.Failure(MeltaVanError(2007, "Unexpected error: ${e.message}"))
            }
            val duration = nowMillis() - startedAt
            when (result) {
                is AdLoadResult.Success -> {
                    val loaded = result.value as AdLoader.LoadedAd
                    val withRequest = config.copy(requestInfo = LoadConfig.RequestInfo(requestId = loaded.requestId))
                    loadConfig = withRequest
                    loadedHost = createSessionHost(loaded.adapter, loaded.creative)
                    loadedAt = nowMillis()
                    adController.state.set(AdController.AdPhase.LOADED)
                    EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.LoadCallbackSuccess, withRequest, duration = duration))
                    onLoaded()
                    pendingShow.getAndSet(null)?.let { pending -> MainThreadHandler.mainHandler.post { show(pending.activity) } }
                }
                else -> {
                    val error = (result as? AdLoadResult.Failure)?.error ?: MeltaVanError(2005, "No fill.")
                    adController.state.set(AdController.AdPhase.IDLE)
                    EventDispatcher.dispatch(AdEventBuilder.loadCallbackFailedEvent(config, duration, error.code, error.message))
                    notifyLoadFailed(newListener, error)
                    pendingShow.getAndSet(null)?.listener = null
                }
            }
        }
    }

    fun show(activity: Activity) {
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.ShowApi, loadConfig ?: loadConfig()))
        if (adController.state.get() == AdController.AdPhase.LOADING) {
            pendingShow.set(PendingShow(activity, listener))
            return
        }
        val host = loadedHost
        if (host == null || !isReady() || !adController.state.compareAndSet(AdController.AdPhase.LOADED, AdController.AdPhase.PRESENTING)) {
            showFailed(MeltaVanError(2009, "The ad is not ready to show; load it first."))
            return
        }
        if (!beginShowSession(host)) {
            adController.state.set(AdController.AdPhase.LOADED)
            showFailed(MeltaVanError(2010, "Another ad is showing."))
            return
        }
        activeHost.set(host)
        showListener = listener
        val presented = presentSurface(activity) {}
        if (!presented) {
            activeHost.set(null)
            endShowSession(host)
            adController.state.compareAndSet(AdController.AdPhase.PRESENTING, AdController.AdPhase.LOADED)
            showListener = null
            showFailed(MeltaVanError(2010, "Another ad is showing."))
        }
    }

    fun destroy() {
        loadJob?.cancel()
        pendingShow.getAndSet(null)?.listener = null
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.DestroyApi, loadConfig ?: loadConfig()))
        if (activeHost.get() == null) clearSession()
        listener = null
    }

    /** Unbinds a host whose Activity is gone, freeing the shown slot it held. */
    fun detachHost(host: SessionHost) = endShowSession(host)

    /** Drops the loaded creative; the ad must load again before it can show. */
    fun clearSession() {
        loadedHost = null
    }

    private fun showFailed(error: MeltaVanError) {
        EventDispatcher.dispatch(AdEventBuilder.showFailedEvent(loadConfig ?: loadConfig(), error.code, error.message))
        onShowFailed(error)
    }

    /**
     * One loaded creative as the fullscreen Activity sees it (an AdHandle): it reports shown, errors,
     * clicks and the dismissal back to the controller, which tells the publisher.
     */
    abstract inner class SessionHost : AdHandle {
        val owner: BaseAdController get() = this@BaseAdController

        /** Set once the Activity has settled this session, so it is torn down once. */
        @Volatile var completed = false

        /** When set, a dismissed session returns the ad to IDLE instead of SPENT. */
        @Volatile var returnToIdle = false

        @Volatile private var closeRequestListener: (() -> Unit)? = null

        abstract fun onShown()
        abstract fun onDismissed()
        abstract fun onClicked()

        fun setCloseRequestListener(listener: () -> Unit) {
            closeRequestListener = listener
        }

        fun reportShown(shownMetrics: ShownMetrics?, metrics: ViewMetrics?, playerBoot: PlayerBoot?) {
            val config = loadConfig ?: loadConfig()
            val params = EventParams(null, null, metrics?.takeIf { it.isValid() }, null, playerBoot)
            EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.Shown, config, getNetworkName(), shownMetrics = shownMetrics, params = params))
            onShown()
        }

        fun reportError(message: String, playerBoot: PlayerBoot?) {
            val config = loadConfig ?: loadConfig()
            val params = EventParams(null, null, null, null, playerBoot)
            EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.ShowFailed, config, getNetworkName(), errorReason = message, params = params))
            onShowFailed(MeltaVanError(2010, message))
        }

        fun notifyClicked() = onClicked()

        fun notifyDismissed() = onDismissed()
    }
}
