/*
 * Delivers a click event to a rewarded-ad listener as a Runnable, usually posted to run later. It
 * skips the callback if the ad was destroyed. Any Throwable from publisher code is logged, not
 * rethrown, so it cannot escape into the thread that runs it.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class RewardedAdClickedRunnable implements Runnable {

    public final VelocityRewardedAd ad;

    public final VelocityRewardedAdListener listener;

    public final VelocityRewardedAd callbackAd;

    public RewardedAdClickedRunnable(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd callbackAd) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
    }

    @Override
    public final void run() {
        // The destroyed flag is read when the task runs, not when it is built, so an ad destroyed
        // after posting still gets no click callback.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdClicked(this.callbackAd);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdClicked' threw an exception", 56, e, 1);
        }
    }
}
