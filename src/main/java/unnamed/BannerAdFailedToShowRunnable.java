/*
 * Runnable that reports a show failure for a banner ad, along with its error, to the publisher's
 * listener. It is ignored if the banner was destroyed before it ran. A Throwable from the listener
 * is logged and swallowed so that the caller's thread continues.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityBannerAdListener;
import io.meltavan.sdk.models.MeltaVanError;
import io.meltavan.sdk.models.VelocityBannerAd;

public final class BannerAdFailedToShowRunnable implements Runnable {

    public final VelocityBannerAd ad;

    public final VelocityBannerAdListener listener;

    public final VelocityBannerAd callbackAd;

    /**
     * Captured when the task is built and passed unchanged with callbackAd to onAdFailedToShow.
     */
    public final MeltaVanError error;

    public BannerAdFailedToShowRunnable(VelocityBannerAd ad, VelocityBannerAdListener listener, VelocityBannerAd callbackAd, MeltaVanError error) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
        this.error = error;
    }

    @Override
    public final void run() {
        // The destroyed state is checked when the task executes, so a banner destroyed after
        // posting receives no failure callback.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdFailedToShow(this.callbackAd, this.error);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdFailedToShow' threw an exception", 56, e, 1);
        }
    }
}
