/*
 * A fullscreen ad (interstitial or rewarded) as the fullscreen listeners receive it: it loads once,
 * shows once over an Activity, and is destroyed by the publisher.
 */
package io.meltavan.sdk.models

import android.app.Activity

interface VelocityFullscreenAd {
    fun isReady(): Boolean
    fun show(activity: Activity)
    fun destroy()
}
