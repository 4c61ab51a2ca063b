/*
 * Delivers a show-failure callback with its error to a publisher listener as a Runnable, skipping
 * it when the ad is already destroyed at run time.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityInterstitialAdListener;
import io.meltavan.sdk.models.MeltaVanError;
import io.meltavan.sdk.models.VelocityInterstitialAd;

public final class InterstitialAdFailedToShowRunnable implements Runnable {
  /**
   * Used only for the destroyed check; failedAd and error are what the listener receives.
   */
  public final VelocityInterstitialAd ad;
  
  public final VelocityInterstitialAdListener listener;
  
  public final VelocityInterstitialAd failedAd;
  
  public final MeltaVanError error;
  
  public InterstitialAdFailedToShowRunnable(VelocityInterstitialAd ad, VelocityInterstitialAdListener listener, VelocityInterstitialAd failedAd, MeltaVanError error) {
    this.ad = ad;
    this.listener = listener;
    this.failedAd = failedAd;
    this.error = error;
  }
  
  @Override
  public final void run() {
    if (this.ad.isDestroyed$velocityadssdk_release())
      return; 
    // Any Throwable from the listener is logged and swallowed, so the running thread continues.
    try {
      this.listener.onAdFailedToShow(this.failedAd, error);
    } catch (Throwable e) {
      SdkLogger.logError(SdkLogger.INSTANCE, null, "Publisher callback 'onAdFailedToShow' threw an exception", 56, e, 1);
    } 
  }
}
