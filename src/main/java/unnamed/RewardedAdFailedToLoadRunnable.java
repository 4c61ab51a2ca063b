/*
 * Delivers a load-failure callback with its error to a publisher listener as a Runnable, skipping
 * it when the ad is already destroyed at run time.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.MeltaVanError;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class RewardedAdFailedToLoadRunnable implements Runnable {
  /**
   * Used only for the destroyed check; failedAd and error are what the listener receives.
   */
  public final VelocityRewardedAd ad;
  
  public final VelocityRewardedAdListener listener;
  
  public final VelocityRewardedAd failedAd;
  
  public final MeltaVanError error;
  
  public RewardedAdFailedToLoadRunnable(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd failedAd, MeltaVanError error) {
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
      this.listener.onAdFailedToLoad(this.failedAd, error);
    } catch (Throwable e) {
      SdkLogger.logError(SdkLogger.INSTANCE, null, "Publisher callback 'onAdFailedToLoad' threw an exception", 56, e, 1);
    } 
  }
}
