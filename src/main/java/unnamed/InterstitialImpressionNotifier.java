/*
 * Reports an interstitial impression by calling onAdImpression with impressionAd, guarded twice:
 * the call is skipped if ad is destroyed, and anything the listener throws is caught and sent to
 * SdkLogger instead of propagating.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialImpressionNotifier implements Runnable {
    public final VelocityInterstitialAd ad;
    public final VelocityInterstitialAdListener listener;
    public final VelocityInterstitialAd impressionAd;

    /**
     * Keeps ad, used only for the destroyed check, apart from impressionAd, the object handed to
     * the listener.
     */
    public InterstitialImpressionNotifier(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd impressionAd) {
        this.ad = ad;
        this.listener = listener;
        this.impressionAd = impressionAd;
    }

    @Override
    public final void run() {
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdImpression(this.impressionAd);
        } catch (Throwable throwable) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.INSTANCE, null, "Publisher callback 'onAdImpression' threw an exception", 56, throwable, 1);
        }
    }
}
