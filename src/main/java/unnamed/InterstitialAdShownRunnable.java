/*
 * Delivers an ad-shown callback to a publisher listener as a Runnable, skipping it when the ad is
 * already destroyed at run time.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialAdShownRunnable implements Runnable {
  /**
   * Used only for the destroyed check; shownAd is what the listener receives.
   */
  public final VelocityInterstitialAd ad;
  
  public final VelocityInterstitialAdListener listener;
  
  public final VelocityInterstitialAd shownAd;
  
  public InterstitialAdShownRunnable(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd shownAd) {
    this.ad = ad;
    this.listener = listener;
    this.shownAd = shownAd;
  }
  
  @Override
  public final void run() {
    if (this.ad.isDestroyed$velocityadssdk_release())
      return; 
    // Any Throwable from the listener is logged and swallowed, so the running thread continues.
    try {
      this.listener.onAdShown(this.shownAd);
    } catch (Throwable e) {
      SdkLogger.logError(SdkLogger.INSTANCE, null, "Publisher callback 'onAdShown' threw an exception", 56, e, 1);
    } 
  }
}
