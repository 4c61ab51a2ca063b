package io.meltavan.sdk.listeners

import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityFullscreenAd

/** Base fullscreen ad listener interface for interstitial and rewarded ads. */
interface VelocityFullscreenAdListener {

    /** Called when the ad has been successfully loaded and is ready to be displayed. */
    fun onAdLoaded(ad: VelocityFullscreenAd)

    /** Called when the ad fails to load. */
    fun onAdFailedToLoad(ad: VelocityFullscreenAd, error: MeltaVanError)

    /** Called when the ad begins showing on the screen. */
    fun onAdShown(ad: VelocityFullscreenAd) {}

    /** Called when the ad impression is recorded. */
    fun onAdImpression(ad: VelocityFullscreenAd) {}

    /** Called when the user clicks on the ad. */
    fun onAdClicked(ad: VelocityFullscreenAd) {}

    /** Called when the ad is dismissed by the user. */
    fun onAdDismissed(ad: VelocityFullscreenAd) {}

    /** Called when the ad failed to show. */
    fun onAdFailedToShow(ad: VelocityFullscreenAd, error: MeltaVanError) {}
}
