/*
 * Specializes BaseAdController for interstitial ads. It supplies the load config, the request
 * payload and the session host, and it posts load, show, click, dismiss and impression callbacks
 * to the publisher's VelocityInterstitialAdListener on the main thread. Shows are made exclusive
 * through SharedState.activeHandle, which beginShowSession claims and endShowSession releases for the
 * same host. The session host reads the controller's current listener at each event.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.fullscreen.ShownMetrics
import io.meltavan.sdk.listeners.VelocityInterstitialAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityInterstitialAd

/**
 * Loader creation, presentation and the clock are passed as lambdas with defaults and handed
 * straight to BaseAdController.
 */
internal class InterstitialAdController(
    private val ad: VelocityInterstitialAd,
    private val callbackDispatcher: AdBase = AdBase(),
    loaderFactory: () -> AdLoader = {
        createLoader(ad)
    },
    presentSurface: (
        context: Context,
        onDropped: () -> Unit,
    ) -> Boolean = { context, onDropped ->
        presentInterstitial(context, onDropped)
    },
    nowMillis: () -> Long = System::currentTimeMillis,
    timeoutMillis: Long = 1_800_000L, // 30 minutes
) : BaseAdController(
    loaderFactory = loaderFactory,
    presentSurface = presentSurface,
    nowMillis = nowMillis,
    timeoutMillis = timeoutMillis,
) {

    private val tag = "InterstitialAdController"

    // Built once at construction, so the depth is whatever AdRequestCounter held for this ad
    // unit at that moment.
    private val config = LoadConfig(
        format = AdFormat.Interstitial,
        adUnitId = ad.adRequest.adUnitId,
        adUnitDepth = AdRequestCounter.countFor(ad.adRequest.adUnitId),
    )

    companion object {
        private fun createLoader(ad: VelocityInterstitialAd): AdLoader =
            SourceFactory.create(ad.adRequest.vastTagUrl)

        private fun presentInterstitial(context: Context, onDropped: () -> Unit): Boolean =
            PresentationSurface().present(context, isRewarded = false, onDismissed = onDropped)
    }

    override fun isValid(): Boolean = ad.adRequest.adUnitId.isNotBlank()

    override fun loadConfig(): LoadConfig = config

    override fun tag(): String = tag

    override fun buildRequest(
        context: Context,
        sdkConfig: SdkConfig,
        deviceToken: String?,
        sessionId: String,
        pluginVersion: String?,
    ): AdPayload = AdPayload(
        clientKey = sdkConfig.appKey,
        deviceToken = deviceToken,
        sessionId = sessionId,
        adUnitId = ad.adRequest.adUnitId,
        additionalContext = ad.adRequest.additionalContext,
        placementType = AdFormat.Interstitial,
        sdkInfo = AdRequestFactory.buildSdkInfo(context, sdkConfig, pluginVersion),
    )

    override fun callbackFailed(newListener: Any?, error: MeltaVanError) {
        // The cast sits outside the try, so a listener of another type throws. Only exceptions
        // from the publisher callback are caught and logged, and the callback runs on the caller's
        // thread.
        val adListener = newListener as VelocityInterstitialAdListener
        try {
            adListener.onAdFailedToLoad(ad, error)
        } catch (e: Throwable) {
            SdkLogger.debugDetailedWithDefaults(
                throwable = e,
                message = "Publisher callback 'onAdFailedToLoad' threw an exception",
                code = 56,
            )
        }
    }

    override fun onShowFailed(error: MeltaVanError) {
        val listener = listener as VelocityInterstitialAdListener? ?: return
        MainThreadHandler.mainHandler.post(InterstitialAdFailedToShowRunnable(ad, listener, ad, error))
    }

    override fun onLoaded() {
        val listener = listener as VelocityInterstitialAdListener? ?: return
        MainThreadHandler.mainHandler.post(InterstitialAdLoadedRunnable(ad, listener, ad))
    }

    // Unlike callbackFailed, this posts the failure to the main thread instead of calling the
    // listener directly.
    override fun notifyLoadFailed(newListener: Any?, error: MeltaVanError) {
        MainThreadHandler.mainHandler.post(
            InterstitialAdLoadFailedRunnable(ad, newListener as VelocityInterstitialAdListener, ad, error),
        )
    }

    override fun createSessionHost(
        adapter: EventSink,
        creative: Creative,
    ): SessionHost = InterstitialSessionHost(
        creative = creative,
        networkName = (adapter as AdNetworkAdapter).networkName,
    )

    override fun beginShowSession(host: SessionHost): Boolean {
        // A host that is not an AdHandle cannot be tracked in activeHandle, so the show is refused.
        val handle = host as? AdHandle ?: run {
            SdkLogger.debugDetailedWithDefaults(tag = tag, message = "SessionHost type mismatch in beginShowSession", code = 66)
            return false
        }
        // Succeeds only when no handle holds activeHandle, so a second show is refused while any
        // handle is held.
        return SharedState.activeHandle.compareAndSet(null, handle)
    }

    override fun endShowSession(host: SessionHost) {
        val handle = host as? AdHandle ?: return
        // Clears only if this host still holds the slot, so a late end for an old session cannot
        // release a newer one.
        SharedState.activeHandle.compareAndSet(handle, null)
    }

    private inner class InterstitialSessionHost(
        private val creative: Creative,
        private val networkName: String,
    ) : SessionHost(), AdHandle {

        override fun getCreative(): Creative = creative

        override fun getNetworkName(): String = networkName

        override fun onShown() {
            val listener = listener as VelocityInterstitialAdListener? ?: return
            MainThreadHandler.mainHandler.post(InterstitialAdShownRunnable(ad, listener, ad))
        }

        override fun onDismissed() {
            val listener = listener as VelocityInterstitialAdListener? ?: return
            MainThreadHandler.mainHandler.post(InterstitialAdDismissedRunnable(ad, listener, ad))
        }

        override fun onClicked() {
            val listener = listener as VelocityInterstitialAdListener? ?: return
            MainThreadHandler.mainHandler.post(InterstitialAdClickedRunnable(ad, listener, ad))
        }

        override fun reportImpression(metrics: ShownMetrics) {
            // Falls back to the controller's own config when loadConfig is null.
            val currentConfig = loadConfig ?: loadConfig()
            EventDispatcher.dispatch(
                AdEventBuilder.buildEvent(
                    eventType = EventType.Impression,
                    loadConfig = currentConfig,
                    networkName = networkName,
                    shownMetrics = metrics,
                ),
            )

            val currentLoadConfig = loadConfig ?: loadConfig()
            // Counts the shown ad unit in AdRequestCounter, the same counter this controller reads
            // when it builds its config.
            currentLoadConfig.adUnitId?.let(AdRequestCounter::incrementCount)

            // The event and the registration above run before this check, so they happen even with
            // no listener.
            val listener = listener as VelocityInterstitialAdListener? ?: return
            MainThreadHandler.mainHandler.post(InterstitialImpressionNotifier(ad, listener, ad))
        }

        /**
         * An interstitial grants no reward, so this does nothing.
         */
        override fun grantReward() {}
    }
}
