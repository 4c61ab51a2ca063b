/*
 * Runnable that reports a click on an interstitial ad to the publisher's listener. It does nothing
 * if the ad has been destroyed by the time it runs. Exceptions thrown by the listener are caught
 * and logged, so publisher code cannot crash the SDK's posting thread.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialAdClickedRunnable implements Runnable {

    public final VelocityInterstitialAd ad;

    public final VelocityInterstitialAdListener listener;

    public final VelocityInterstitialAd callbackAd;

    public InterstitialAdClickedRunnable(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd callbackAd) {
        this.ad = ad;
        this.listener = listener;
        this.callbackAd = callbackAd;
    }

    @Override
    public final void run() {
        // This check happens at execution time, which covers an ad destroyed in the gap between
        // the task being posted and the task running.
        if (this.ad.isDestroyed$velocityadssdk_release()) {
            return;
        }
        try {
            this.listener.onAdClicked(this.callbackAd);
        } catch (Throwable e) {
            SdkLogger.debugDetailedWithDefaults(SdkLogger.instance, null, "Publisher callback 'onAdClicked' threw an exception", 56, e, 1);
        }
    }
}
