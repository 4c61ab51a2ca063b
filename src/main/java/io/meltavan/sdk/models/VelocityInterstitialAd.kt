/*
 * The publisher's interstitial ad: load for an ad unit (or a mock:// tag through vastTagUrl), then
 * show it in the SDK's fullscreen Activity. Every call runs through InterstitialAdController;
 * listener callbacks come on the main thread and stop once the ad is destroyed.
 */
package io.meltavan.sdk.models

import android.app.Activity
import io.meltavan.sdk.listeners.VelocityInterstitialAdListener
import unnamed.InterstitialAdController

/** What a publisher asks an interstitial for: the ad unit, extra context, and an optional creative tag. */
class VelocityInterstitialAdRequest @JvmOverloads constructor(
    val adUnitId: String,
    val additionalContext: Map<String, String>? = null,
    val vastTagUrl: String? = null,
)

class VelocityInterstitialAd(val adRequest: VelocityInterstitialAdRequest) : VelocityFullscreenAd {
    @Volatile private var destroyed = false
    private val controller = InterstitialAdController(this)

    internal fun isDestroyed(): Boolean = destroyed

    fun load(listener: VelocityInterstitialAdListener) = controller.load(listener)

    override fun isReady(): Boolean = !destroyed && controller.isReady()

    override fun show(activity: Activity) = controller.show(activity)

    override fun destroy() {
        destroyed = true
        controller.destroy()
    }
}
