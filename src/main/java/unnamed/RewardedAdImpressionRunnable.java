/*
 * Runnable that reports an impression of a rewarded ad to the publisher's listener. It returns
 * early if the ad was destroyed, and it logs any Throwable from the listener instead of
 * propagating it.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class RewardedAdImpressionRunnable implements Runnable {

    public final VelocityRewardedAd ad;

    public final VelocityRewardedAdListener listener;

    public final VelocityRewardedAd callbackAd;

    public RewardedAdImpressionRunnable(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd callbackAd) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
    }

    @Override
    public final void run() {
        // The destroyed state is evaluated at run time, so an impression posted just before
        // destruction is dropped.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdImpression(this.callbackAd);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdImpression' threw an exception", 56, e, 1);
        }
    }
}
