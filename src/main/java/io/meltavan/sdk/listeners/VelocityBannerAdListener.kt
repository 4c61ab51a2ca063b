package io.meltavan.sdk.listeners

import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityBannerAd

/** Listener interface for banner ad events. */
interface VelocityBannerAdListener {

    /** Called when the banner ad has been successfully loaded and is ready to be displayed. */
    fun onAdLoaded(ad: VelocityBannerAd)

    /** Called when the banner ad fails to load. */
    fun onAdFailedToLoad(ad: VelocityBannerAd, error: MeltaVanError)

    /** Called when the banner ad impression is recorded. */
    fun onAdImpression(ad: VelocityBannerAd) {}

    /** Called when the user clicks on the banner ad. */
    fun onAdClicked(ad: VelocityBannerAd) {}

    /** Called when the banner ad failed to show. */
    fun onAdFailedToShow(ad: VelocityBannerAd, error: MeltaVanError) {}
}
