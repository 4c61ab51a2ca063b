/*
 * Runnable that tells a rewarded-ad listener that the ad was dismissed. It does nothing if the ad
 * is already destroyed when it runs. Any Throwable from the publisher's onAdDismissed is caught
 * and logged.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class RewardedAdDismissedRunnable implements Runnable {

    public final VelocityRewardedAd ad;

    public final VelocityRewardedAdListener listener;

    public final VelocityRewardedAd callbackAd;

    public RewardedAdDismissedRunnable(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd callbackAd) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
    }

    @Override
    public final void run() {
        // Evaluated at run time, so a dismissal posted just before the ad was destroyed does not
        // reach the listener.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdDismissed(this.callbackAd);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdDismissed' threw an exception", 56, e, 1);
        }
    }
}
