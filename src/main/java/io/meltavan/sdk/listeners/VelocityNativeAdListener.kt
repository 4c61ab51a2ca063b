package io.meltavan.sdk.listeners

import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityNativeAd

/** Listener interface for native ad events. */
interface VelocityNativeAdListener {

    /** Called when the native ad has been successfully loaded. */
    fun onAdLoaded(nativeAd: VelocityNativeAd)

    /** Called when the native ad fails to load. */
    fun onAdFailedToLoad(nativeAd: VelocityNativeAd, error: MeltaVanError)

    /** Called when the native ad impression is recorded. */
    fun onAdImpression(nativeAd: VelocityNativeAd) {}

    /** Called when the user clicks on the native ad. */
    fun onAdClicked(nativeAd: VelocityNativeAd) {}
}
