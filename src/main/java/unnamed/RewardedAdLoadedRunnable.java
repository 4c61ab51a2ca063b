/*
 * Delivers an ad-loaded callback to a publisher listener as a Runnable, skipping it when the ad is
 * already destroyed at run time.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityRewardedAdListener;
import io.meltavan.sdk.models.VelocityRewardedAd;

public final class RewardedAdLoadedRunnable implements Runnable {
  public final VelocityRewardedAd ad;
  
  public final VelocityRewardedAdListener listener;
  
  public final VelocityRewardedAd loadedAd;
  
  public RewardedAdLoadedRunnable(VelocityRewardedAd ad, VelocityRewardedAdListener listener, VelocityRewardedAd loadedAd) {
    this.ad = ad;
    this.listener = listener;
    this.loadedAd = loadedAd;
  }
  
  @Override
  public final void run() {
    // The check runs when the task executes, so a callback queued before destruction is dropped.
    if (this.ad.isDestroyed$velocityadssdk_release())
      return; 
    // A throwing listener is logged instead of rethrown, so it cannot break the thread running
    // this task.
    try {
      this.listener.onAdLoaded(this.loadedAd);
    } catch (Throwable e) {
      SdkLogger.logError(SdkLogger.INSTANCE, null, "Publisher callback 'onAdLoaded' threw an exception", 56, e, 1);
    } 
  }
}
