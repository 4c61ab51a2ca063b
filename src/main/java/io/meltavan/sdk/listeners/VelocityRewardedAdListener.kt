package io.meltavan.sdk.listeners

import io.meltavan.sdk.models.VelocityFullscreenAd

/** Listener interface for rewarded ad events. */
interface VelocityRewardedAdListener : VelocityFullscreenAdListener {

    /** Called when the user has earned a reward. */
    fun onUserRewarded(ad: VelocityFullscreenAd)
}
