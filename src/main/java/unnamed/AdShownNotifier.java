/*
 * Delivers one onAdShown callback to the publisher listener when run, skipping it if ad has been
 * destroyed by then and logging, not rethrowing, any Throwable the listener raises.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class AdShownNotifier implements Runnable {
    public final VelocityRewardedAd ad;
    public final VelocityRewardedAdListener listener;
    public final VelocityRewardedAd shownAd;

    public AdShownNotifier(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd shownAd) {
        this.ad = ad;
        this.listener = listener;
        this.shownAd = shownAd;
    }

    @Override
    public final void run() {
        // The destroyed check reads ad, not shownAd, so only ad decides whether the callback
        // fires.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdShown(this.shownAd);
        } catch (Throwable throwable) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onAdShown' threw an exception", 56, throwable, 1);
        }
    }
}
