/*
 * Passes a banner load failure to the listener's onAdFailedToLoad with failedAd and the stored
 * error, unless ad is destroyed by the time this Runnable runs.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityBannerAdListener;
import io.meltavan.sdk.models.MeltaVanError;
import io.meltavan.sdk.models.VelocityBannerAd;

public final class BannerFailedToLoadNotifier implements Runnable {
    public final VelocityBannerAd ad;
    public final VelocityBannerAdListener listener;
    public final MeltaVanError error;
    public final VelocityBannerAd failedAd;

    /**
     * The constructor takes failedAd before error, the same order the callback receives them in;
     * ad is kept only for the destroyed check.
     */
    public BannerFailedToLoadNotifier(VelocityBannerAd ad, VelocityBannerAdListener listener, VelocityBannerAd failedAd, MeltaVanError error) {
        this.ad = ad;
        this.listener = listener;
        this.failedAd = failedAd;
        this.error = error;
    }

    @Override
    public final void run() {
        // Checked when run, so a destroy after construction silences the failure callback.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdFailedToLoad(this.failedAd, this.error);
        } catch (Throwable throwable) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onAdFailedToLoad' threw an exception", 56, throwable, 1);
        }
    }
}
