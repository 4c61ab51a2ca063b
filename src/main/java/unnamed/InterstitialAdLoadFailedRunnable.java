/*
 * Runnable that reports a load failure for an interstitial ad to the publisher's listener, passing
 * along the error it was built with. It stays silent if the ad was destroyed before the task ran.
 * Anything the listener throws is logged and swallowed.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.MeltaVanError;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialAdLoadFailedRunnable implements Runnable {

    public final VelocityInterstitialAd ad;

    public final VelocityInterstitialAdListener listener;

    public final VelocityInterstitialAd callbackAd;

    /**
     * The error object is captured at construction and handed unchanged to onAdFailedToLoad
     * together with callbackAd.
     */
    public final MeltaVanError error;

    public InterstitialAdLoadFailedRunnable(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd callbackAd, MeltaVanError error) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
        this.error = error;
    }

    @Override
    public final void run() {
        // Checked when run rather than when built, so a load that fails after the ad is destroyed
        // produces no callback.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdFailedToLoad(this.callbackAd, this.error);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdFailedToLoad' threw an exception", 56, e, 1);
        }
    }
}
