/*
 * Delivers native-ad load results to a publisher listener. The post methods queue work on
 * MainThreadHandler.mainHandler. The dispatch methods then drop the result if the ad was destroyed
 * in the meantime; otherwise they attach the loaded state and call the listener. Both dispatch
 * methods call endLoad exactly once on each path, whether the result is delivered or discarded.
 */
package unnamed

import io.meltavan.sdk.listeners.VelocityNativeAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityNativeAd

internal object AdDispatcher {

    fun postAdLoaded(
        velocityNativeAd: VelocityNativeAd,
        listener: VelocityNativeAdListener,
        nativeAdExtended: NativeAdWrapper,
        adsConfig: ConfigDefaults,
    ) {
        // Posting defers the dispatch to the handler's thread, so it runs later and outside the
        // caller's stack rather than inline.
        MainThreadHandler.mainHandler.post {
            dispatchAdLoaded(velocityNativeAd, listener, nativeAdExtended, adsConfig)
        }
    }

    fun postAdFailed(
        velocityNativeAd: VelocityNativeAd,
        listener: VelocityNativeAdListener,
        error: MeltaVanError,
    ) {
        MainThreadHandler.mainHandler.post {
            dispatchAdFailedToLoad(velocityNativeAd, listener, error)
        }
    }

    internal fun dispatchAdLoaded(
        ad: VelocityNativeAd,
        listener: VelocityNativeAdListener,
        nativeAdExtended: NativeAdWrapper,
        adsConfig: ConfigDefaults,
    ) {
        // A destroyed ad gets no new state and no callback; only endLoad runs, so the listener
        // never receives a destroyed ad.
        if (ad.isDestroyed()) {
            SdkLogger.infoDetailed(
                message = "dispatchAdLoaded: ad destroyed during in-flight load — discarding result",
                code = 59,
            )
            ad.endLoad()
            return
        }
        // The tracker, listener, wrapper and config are all set before endLoad and onAdLoaded, so
        // the callback sees a fully populated ad.
        ad.resetTracker()
        ad.setListener(listener)
        ad.nativeAdExtended = nativeAdExtended
        ad.adsConfig = adsConfig
        ad.endLoad()
        invokeAdLoadedCallback(listener, ad)
    }

    internal fun dispatchAdFailedToLoad(
        ad: VelocityNativeAd,
        listener: VelocityNativeAdListener,
        error: MeltaVanError,
    ) {
        if (ad.isDestroyed()) {
            SdkLogger.infoDetailed(
                message = "dispatchAdFailedToLoad: ad destroyed during in-flight load — discarding error",
                code = 59,
            )
            ad.endLoad()
            return
        }
        ad.endLoad()
        invokeAdFailedCallback(listener, ad, error)
    }

    // ——— Safe publisher callback invocation ———
    // A publisher exception inside a listener callback must not surface as a
    // load/render failure; it is logged and swallowed.

    private fun invokeAdLoadedCallback(
        listener: VelocityNativeAdListener,
        ad: VelocityNativeAd,
    ) {
        try {
            listener.onAdLoaded(ad)
        } catch (t: Throwable) {
            SdkLogger.debugDetailed(
                message = "Publisher callback 'onAdLoaded' threw an exception",
                code = 56,
                throwable = t,
            )
        }
    }

    /**
     * Unlike postAdFailed, this path skips the destroyed check and endLoad, so onAdFailedToLoad is
     * called even for a destroyed ad.
     */
    fun postFailedCallback(
        velocityNativeAd: VelocityNativeAd,
        listener: VelocityNativeAdListener,
        error: MeltaVanError,
    ) {
        MainThreadHandler.mainHandler.post {
            invokeAdFailedCallback(listener, velocityNativeAd, error)
        }
    }

    private fun invokeAdFailedCallback(
        listener: VelocityNativeAdListener,
        ad: VelocityNativeAd,
        error: MeltaVanError,
    ) {
        try {
            listener.onAdFailedToLoad(ad, error)
        } catch (t: Throwable) {
            SdkLogger.debugDetailed(
                message = "Publisher callback 'onAdFailedToLoad' threw an exception",
                code = 56,
                throwable = t,
            )
        }
    }
}
