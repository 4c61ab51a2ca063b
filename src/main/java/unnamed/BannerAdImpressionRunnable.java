/*
 * Delivers an ad-impression callback to a publisher listener as a Runnable, skipping it when the
 * ad is already destroyed at run time.
 */
package unnamed;

import io.meltavan.sdk.listeners.VelocityBannerAdListener;
import io.meltavan.sdk.models.VelocityBannerAd;

public final class BannerAdImpressionRunnable implements Runnable {
  /**
   * Used only for the destroyed check; impressionAd is what the listener receives.
   */
  public final VelocityBannerAd ad;
  
  public final VelocityBannerAdListener listener;
  
  public final VelocityBannerAd impressionAd;
  
  public BannerAdImpressionRunnable(VelocityBannerAd ad, VelocityBannerAdListener listener, VelocityBannerAd impressionAd) {
    this.ad = ad;
    this.listener = listener;
    this.impressionAd = impressionAd;
  }
  
  @Override
  public final void run() {
    if (this.ad.isDestroyed$velocityadssdk_release())
      return; 
    // Any Throwable from the listener is logged and swallowed, so the running thread continues.
    try {
      this.listener.onAdImpression(this.impressionAd);
    } catch (Throwable e) {
      SdkLogger.logError(SdkLogger.INSTANCE, null, "Publisher callback 'onAdImpression' threw an exception", 56, e, 1);
    } 
  }
}
