/*
 * Calls onUserRewarded on the listener with rewardedAd when run, unless ad has been destroyed, in
 * which case no reward callback is made.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class RewardNotifier implements Runnable {
    public final VelocityRewardedAd ad;
    public final VelocityRewardedAdListener listener;
    public final VelocityRewardedAd rewardedAd;

    public RewardNotifier(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd rewardedAd) {
        this.ad = ad;
        this.listener = listener;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void run() {
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        // Any Throwable the publisher code throws is caught and logged, so a throwing handler
        // cannot break the caller running this task.
        try {
            this.listener.onUserRewarded(this.rewardedAd);
        } catch (Throwable throwable) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onUserRewarded' threw an exception", 56, throwable, 1);
        }
    }
}
