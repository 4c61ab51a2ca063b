/*
 * Drives a rewarded video ad through the shared base controller: it builds the auction request and
 * load config for the ad's unit, lets only one show session hold the shared active slot at a time,
 * and turns host events into analytics records and listener callbacks. Most callbacks are posted
 * to MainThreadHandler.handler rather than called inline. ControllerHost is created per creative
 * and reads the outer controller's listener and loadConfig each time an event arrives.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.fullscreen.ShownMetrics
import io.meltavan.sdk.listeners.VelocityRewardedAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityRewardedAd

/**
 * The lambdas can be injected so loading, presenting and the clock can be replaced; timeoutMillis
 * defaults to 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes.
 */
internal class RewardedAdController(
    val ad: VelocityRewardedAd,
    val callbackDispatcher: AdBase = AdBase(),
    loaderFactory: () -> AdLoader = { createLoader(ad) },
    presentSurface: (Context, () -> Unit) -> Boolean = ::presentSurface,
    nowMillis: () -> Long = System::currentTimeMillis,
    timeoutMillis: Long = 30 * 60 * 1000L
) : BaseAdController(loaderFactory, presentSurface, nowMillis, timeoutMillis) {

    private val tag: String = "RewardedAdController"

    // Built once per controller, so AdRequestCounter.countFor runs once at construction and its
    // return value is stored as adUnitDepth.
    private val config: LoadConfig = LoadConfig(
        format = AdFormat.RewardedVideo,
        adUnitId = ad.adRequest.adUnitId,
        adUnitDepth = AdRequestCounter.countFor(ad.adRequest.adUnitId)
    )

    override fun loadConfig(): LoadConfig = config

    override fun tag(): String = tag

    override fun buildRequest(
        context: Context,
        sdkConfig: SdkConfig,
        deviceToken: String?,
        sessionId: String,
        pluginVersion: String?
    ): AuctionRequest {
        return AuctionRequest(
            clientKey = sdkConfig.appKey,
            deviceToken = deviceToken,
            sessionId = sessionId,
            additionalContext = ad.adRequest.additionalContext,
            adUnitId = ad.adRequest.adUnitId,
            placementType = AdFormat.RewardedVideo,
            sdkInfo = AdRequestFactory.buildSdkInfo(context, sdkConfig, pluginVersion)
        )
    }

    override fun createSessionHost(adapter: EventSink, creative: Creative): SessionHost {
        // The cast throws ClassCastException unless the adapter is an AdNetworkAdapter; its networkName
        // becomes the host's network name and the network named in analytics.
        return ControllerHost(creative, (adapter as AdNetworkAdapter).networkName)
    }

    override fun isValid(): Boolean {
        // A unit id made only of whitespace counts as absent.
        return ad.adRequest.adUnitId.isNotBlank()
    }

    override fun beginShowSession(host: SessionHost): Boolean {
        val handle = host as? AdHandle ?: run {
            SdkLogger.debugDetailed(tag, "SessionHost type mismatch in beginShowSession", 66)
            return false
        }
        // Succeeds only when no host holds the shared slot, so a second show fails while one is
        // active; a host that is not an AdHandle is logged and refused.
        return SharedState.activeHandle.compareAndSet(null, handle)
    }

    override fun endShowSession(host: SessionHost) {
        val handle = host as? AdHandle ?: return
        // Clears the slot only if this host still holds it, so an ended session cannot clear a
        // newer one.
        SharedState.activeHandle.compareAndSet(handle, null)
    }

    override fun onShowFailed(error: MeltaVanError) {
        val listener = this.listener as VelocityRewardedAdListener? ?: return
        MainThreadHandler.handler.post(FailedToShowNotifier(ad, listener, ad, error))
    }

    override fun onLoaded() {
        val listener = this.listener as VelocityRewardedAdListener? ?: return
        MainThreadHandler.handler.post(RewardedAdLoadedRunnable(ad, listener, ad))
    }

    override fun notifyLoadFailed(newListener: Any?, error: MeltaVanError) {
        val rewardedListener = newListener as VelocityRewardedAdListener
        MainThreadHandler.handler.post(RewardedAdFailedToLoadRunnable(ad, rewardedListener, ad, error))
    }

    override fun callbackFailed(newListener: Any?, error: MeltaVanError) {
        val rewardedListener = newListener as VelocityRewardedAdListener
        // Unlike the posted callbacks, this runs on the caller's thread, and any throwable from
        // the publisher is logged instead of propagating.
        try {
            rewardedListener.onAdFailedToLoad(ad, error)
        } catch (e: Throwable) {
            SdkLogger.debugDetailed(
                message = "Publisher callback 'onAdFailedToLoad' threw an exception",
                code = 56,
                throwable = e
            )
        }
    }

    private inner class ControllerHost(
        private val creative: Creative,
        private val networkName: String
    ) : SessionHost(), AdHandle {
        /**
         * Guards grantReward so the reward events and the reward callback fire at most once per host.
         */
        private var rewardReleased: Boolean = false

        override fun getCreative(): Creative = creative

        override fun reportImpression(metrics: ShownMetrics) {
            // Uses loadConfig when set, otherwise the config built at construction; the shown
            // mark is skipped when the chosen config has no unit id.
            EventDispatcher.dispatch(
                AdEventBuilder.buildEvent(
                    EventType.Impression,
                    loadConfig ?: config,
                    networkName,
                    shownMetrics = metrics
                )
            )
            (loadConfig ?: config).adUnitId?.let { AdRequestCounter.incrementCount(it) }
            // Analytics are recorded even when no listener is set, because the listener check
            // comes after them.
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardedAdImpressionRunnable(ad, rewardedListener, ad))
        }

        override fun onClicked() {
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardedAdClickedRunnable(ad, rewardedListener, ad))
        }

        override fun onDismissed() {
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardedAdDismissedRunnable(ad, rewardedListener, ad))
        }

        override fun onShown() {
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(AdShownNotifier(ad, rewardedListener, ad))
        }

        override fun getNetworkName(): String = networkName

        override fun grantReward() {
            if (rewardReleased) {
                return
            }
            rewardReleased = true

            // VideoComplete is recorded before RewardEarned, and both are recorded before the
            // listener is checked.
            EventDispatcher.dispatch(
                AdEventBuilder.buildEvent(
                    EventType.VideoComplete,
                    loadConfig ?: config,
                    networkName
                )
            )

            EventDispatcher.dispatch(
                AdEventBuilder.buildEvent(
                    EventType.RewardEarned,
                    loadConfig ?: config,
                    networkName
                )
            )

            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardNotifier(ad, rewardedListener, ad))
        }
    }

    companion object {
        private fun createLoader(ad: VelocityRewardedAd): AdLoader {
            return SourceFactory.create(ad.adRequest.vastTagUrl)
        }

        private fun presentSurface(
            context: Context,
            onDropped: () -> Unit
        ): Boolean = PresentationSurface().present(context, true, onDropped)
    }

}
