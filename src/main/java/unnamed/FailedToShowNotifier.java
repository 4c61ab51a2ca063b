/*
 * Tells a rewarded-ad listener that showing failed, passing failedAd together with the error
 * captured when this Runnable was built.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.MeltaVanError;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class FailedToShowNotifier implements Runnable {
    public final VelocityRewardedAd ad;
    public final VelocityRewardedAdListener listener;
    public final MeltaVanError error;
    public final VelocityRewardedAd failedAd;

    /**
     * The constructor takes failedAd before error, the same order onAdFailedToShow receives them
     * in.
     */
    public FailedToShowNotifier(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd failedAd, MeltaVanError error) {
        this.ad = ad;
        this.listener = listener;
        this.failedAd = failedAd;
        this.error = error;
    }

    @Override
    public final void run() {
        // Once ad is destroyed, the failure is not reported at all.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdFailedToShow(this.failedAd, this.error);
        } catch (Throwable throwable) {
            // A throw from the publisher's handler is logged and swallowed, so it does not escape
            // run.
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onAdFailedToShow' threw an exception", 56, throwable, 1);
        }
    }
}
