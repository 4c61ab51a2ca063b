/*
 * Runnable that tells an interstitial listener that the ad finished loading. It is skipped if the
 * ad was destroyed before the task ran. Exceptions from the publisher's onAdLoaded are caught and
 * logged.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialAdLoadedRunnable implements Runnable {

    public final VelocityInterstitialAd ad;

    public final VelocityInterstitialAdListener listener;

    public final VelocityInterstitialAd callbackAd;

    public InterstitialAdLoadedRunnable(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd callbackAd) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
    }

    @Override
    public final void run() {
        // Reading the destroyed state here, rather than at construction, keeps a late load result
        // from reaching an ad the publisher already destroyed.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdLoaded(this.callbackAd);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdLoaded' threw an exception", 56, e, 1);
        }
    }
}
