/*
 * Reports a banner load failure by posting the listener call to the main-thread handler, so it
 * runs later on that thread, not inline.
 */
package unnamed

import io.meltavan.sdk.listeners.VelocityBannerAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityBannerAd

/**
 * Delivers banner load failures to the host listener on the main thread.
 */
internal object BannerAdDispatcher {
    fun notifyBannerFailed(listener: VelocityBannerAdListener, ad: VelocityBannerAd, error: MeltaVanError) {
        MainThreadHandler.mainHandler.post { listener.onAdFailedToLoad(ad, error) }
    }
}
