/*
 * Forwards a banner click to the listener's onAdClicked with clickedAd, unless ad is already
 * destroyed when this Runnable executes.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityBannerAdListener;
import io.meltavan.sdk.models.VelocityBannerAd;

public final class BannerClickNotifier implements Runnable {
    public final VelocityBannerAd ad;
    public final VelocityBannerAdListener listener;
    public final VelocityBannerAd clickedAd;

    public BannerClickNotifier(VelocityBannerAd ad, VelocityBannerAdListener listener, VelocityBannerAd clickedAd) {
        this.ad = ad;
        this.listener = listener;
        this.clickedAd = clickedAd;
    }

    @Override
    public final void run() {
        // Checked in run rather than at construction, so a destroy that happens between the two
        // suppresses the callback.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdClicked(this.clickedAd);
        } catch (Throwable throwable) {
            // Any Throwable from the listener, errors included, is logged and dropped so it cannot
            // propagate out of run.
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onAdClicked' threw an exception", 56, throwable, 1);
        }
    }
}
