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
class RewardedAdController(
    val ad: VelocityRewardedAd,
    val callbackDispatcher: CallbackDispatcher = CallbackDispatcher(),
    loaderFactory: () -> AdLoader = { createLoader(ad) },
    presentSurface: (Context, () -> Unit) -> Boolean = ::presentSurface,
    nowMillis: () -> Long = System::currentTimeMillis,
    timeoutMillis: Long = 30 * 60 * 1000L
) : BaseAdController(loaderFactory, presentSurface, nowMillis, timeoutMillis) {

    override val tag: String = "RewardedAdController"

    // Built once per controller, so AdRequestCounter.increment runs once at construction and its
    // return value is stored as adUnitDepth.
    override val session: LoadConfig = LoadConfig(
        format = AdFormat.RewardedVideo,
        adUnitId = ad.adRequest.adUnitId,
        adUnitDepth = AdRequestCounter.increment(ad.adRequest.adUnitId)
    )

    override fun createSessionRequest(
        context: Context,
        sdkConfig: SdkConfig,
        adTag: String?,
        sessionId: String,
        sdkInfoVersion: String?
    ): AuctionRequest {
        return AuctionRequest(
            appKey = sdkConfig.appKey,
            adTag = adTag,
            sessionId = sessionId,
            config = ad.adRequest.additionalContext,
            slots = ad.adRequest.adUnitId,
            format = AdFormat.RewardedVideo,
            sdkInfo = SessionRequestFactory.buildSdkInfo(context, sdkConfig, sdkInfoVersion)
        )
    }

    override fun createSessionHost(adapter: MediationAdapterWrapper, creative: AdState): SessionHost {
        // The cast throws ClassCastException unless the adapter is a MockAdapter; its networkName
        // becomes the host's id and the network named in analytics.
        return ControllerHost(creative, (adapter as MockAdapter).networkName)
    }

    override fun hasAdUnit(): Boolean {
        // A unit id made only of whitespace counts as absent.
        return ad.adRequest.adUnitId.isNotBlank()
    }

    override fun beginShowSession(host: SessionHost): Boolean {
        val hostCast = host as? AdHandle ?: run {
            SdkLogger.debugDetailed(tag, "SessionHost type mismatch in beginShowSession", 66)
            return false
        }
        // Succeeds only when no host holds the shared slot, so a second show fails while one is
        // active; a host that is not an AdHandle is logged and refused.
        return ActiveSessionHolder.sharedRef.compareAndSet(null, hostCast)
    }

    override fun endShowSession(host: SessionHost) {
        val hostCast = host as? AdHandle ?: return
        // Clears the slot only if this host still holds it, so an ended session cannot clear a
        // newer one.
        ActiveSessionHolder.sharedRef.compareAndSet(hostCast, null)
    }

    override fun notifyLoadFailed(error: MeltaVanError) {
        val listener = this.listener as VelocityRewardedAdListener? ?: return
        MainThreadHandler.handler.post(RewardedAdErrorRunnable(ad, listener, ad, error))
    }

    override fun notifyLoaded() {
        val listener = this.listener as VelocityRewardedAdListener? ?: return
        MainThreadHandler.handler.post(RewardedAdLoadedRunnable(ad, listener, ad))
    }

    override fun notifyAdFailed(newListener: Any, error: MeltaVanError) {
        val rewardedListener = newListener as VelocityRewardedAdListener
        MainThreadHandler.handler.post(RewardedAdFailedToLoadRunnable(ad, rewardedListener, ad, error))
    }

    override fun notifyAdFailedToLoad(newListener: Any, error: MeltaVanError) {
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
        private val creative: AdState,
        private val networkName: String
    ) : SessionHost(), AdHandle {
        /**
         * Guards release so the reward events and the reward callback fire at most once per host.
         */
        private var completed: Boolean = false

        override fun getState(): AdState = creative

        override fun setCallback(info: ShownMetrics) {
            // Uses loadConfig when set, otherwise the session built at construction; the shown
            // mark is skipped when the chosen config has no unit id.
            EventDispatcher.dispatch(
                EventFactory.buildEvent(
                    EventType.Impression,
                    loadConfig ?: session,
                    networkName,
                    impressionInfo = info
                )
            )
            (loadConfig ?: session).adUnitId?.let { AdRequestCounter.markShown(it) }
            // Analytics are recorded even when no listener is set, because the listener check
            // comes after them.
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardedAdImpressionRunnable(ad, rewardedListener, ad))
        }

        override fun onVideoStart() {
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardedAdClickedRunnable(ad, rewardedListener, ad))
        }

        override fun onVideoEnd() {
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardedAdDismissedRunnable(ad, rewardedListener, ad))
        }

        override fun onAdClosed() {
            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(AdShownNotifier(ad, rewardedListener, ad))
        }

        override fun getId(): String = networkName

        override fun release() {
            if (completed) {
                return
            }
            completed = true

            // VideoComplete is recorded before RewardEarned, and both are recorded before the
            // listener is checked.
            EventDispatcher.dispatch(
                EventFactory.buildEvent(
                    EventType.VideoComplete,
                    loadConfig ?: session,
                    networkName
                )
            )

            EventDispatcher.dispatch(
                EventFactory.buildEvent(
                    EventType.RewardEarned,
                    loadConfig ?: session,
                    networkName
                )
            )

            val rewardedListener = listener as VelocityRewardedAdListener? ?: return
            MainThreadHandler.handler.post(RewardNotifier(ad, rewardedListener, ad))
        }
    }

    companion object {
        private fun createLoader(ad: VelocityRewardedAd): AdLoader {
            return LoaderFactory.create(ad.adRequest.vastTagUrl)
        }

        private fun presentSurface(
            context: Context,
            onDropped: () -> Unit
        ): Boolean = SurfacePresenter().present(context, true, onDropped)
    }

}
