/*
 * Delivers an ad-dismissed callback to a publisher listener as a Runnable, skipping it when the ad
 * is already destroyed at run time.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialAdDismissedRunnable implements Runnable {
  /**
   * Used only for the destroyed check; dismissedAd is what the listener receives.
   */
  public final VelocityInterstitialAd ad;
  
  public final VelocityInterstitialAdListener listener;
  
  public final VelocityInterstitialAd dismissedAd;
  
  public InterstitialAdDismissedRunnable(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd dismissedAd) {
    this.ad = ad;
    this.listener = listener;
    this.dismissedAd = dismissedAd;
  }
  
  @Override
  public final void run() {
    if (this.ad.isDestroyed$velocityadssdk_release())
      return; 
    // Any Throwable from the listener is logged and swallowed, so the running thread continues.
    try {
      this.listener.onAdDismissed(this.dismissedAd);
    } catch (Throwable e) {
      SdkLogger.logError(SdkLogger.INSTANCE, null, "Publisher callback 'onAdDismissed' threw an exception", 56, e, 1);
    } 
  }
}
