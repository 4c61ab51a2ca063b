/*
 * Runs a single onAdLoaded callback for a banner: it does nothing once ad reports itself
 * destroyed, and otherwise passes loadedAd to the listener.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityBannerAdListener;
import io.meltavan.sdk.models.VelocityBannerAd;

public final class BannerLoadedNotifier implements Runnable {
    public final VelocityBannerAd ad;
    public final VelocityBannerAdListener listener;
    public final VelocityBannerAd loadedAd;

    public BannerLoadedNotifier(VelocityBannerAd ad, VelocityBannerAdListener listener, VelocityBannerAd loadedAd) {
        this.ad = ad;
        this.listener = listener;
        this.loadedAd = loadedAd;
    }

    @Override
    public final void run() {
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdLoaded(this.loadedAd);
        } catch (Throwable throwable) {
            // Catching Throwable keeps a failing publisher callback from escaping into whatever
            // thread runs this Runnable; the error goes only to the debug log.
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onAdLoaded' threw an exception", 56, throwable, 1);
        }
    }
}
