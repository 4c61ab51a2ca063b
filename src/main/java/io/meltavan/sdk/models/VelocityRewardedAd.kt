/*
 * The publisher's rewarded ad: load for an ad unit (or a mock:// tag through vastTagUrl), then show
 * it in the SDK's fullscreen Activity; the listener hears onUserRewarded once the video is watched.
 * Every call runs through RewardedAdController; callbacks stop once the ad is destroyed.
 */
package io.meltavan.sdk.models

import android.app.Activity
import io.meltavan.sdk.listeners.VelocityRewardedAdListener
import unnamed.RewardedAdController

/** What a publisher asks a rewarded ad for: the ad unit, extra context, and an optional creative tag. */
class VelocityRewardedAdRequest @JvmOverloads constructor(
    val adUnitId: String,
    val additionalContext: Map<String, String>? = null,
    val vastTagUrl: String? = null,
)

class VelocityRewardedAd(val adRequest: VelocityRewardedAdRequest) : VelocityFullscreenAd {
    @Volatile private var destroyed = false
    private val controller = RewardedAdController(this)

    internal fun isDestroyed(): Boolean = destroyed

    fun load(listener: VelocityRewardedAdListener) = controller.load(listener)

    override fun isReady(): Boolean = !destroyed && controller.isReady()

    override fun show(activity: Activity) = controller.show(activity)

    override fun destroy() {
        destroyed = true
        controller.destroy()
    }
}
