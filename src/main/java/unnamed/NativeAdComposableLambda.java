/*
 * Captures a native ad, its modifier, a callback, slot content and two ints, so the container can
 * be recomposed later with the same inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.meltavan.sdk.models.VelocityNativeAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NativeAdComposableLambda implements Function2 {
  public NativeAdComposableLambda(VelocityNativeAd nativeAd, Modifier modifier, Function0 callback, Function3 slotContent, int count, int mode) {
    this.nativeAd = nativeAd;
    this.modifier = modifier;
    this.callback = callback;
    this.slotContent = slotContent;
    this.count = count;
    this.mode = mode;
  }
  
  public final int count;
  
  public final Function0 callback;
  
  public final VelocityNativeAd nativeAd;
  
  public final Modifier modifier;
  
  public final int mode;
  
  public final Function3 slotContent;
  
  @Override
  public final Object invoke(Object composer, Object changed) {
    // Each call re-enters NativeAdContainer.recomposeNativeAdContainer with the captured values.
    // The composer argument is cast to Composer and the changed flags to Integer, so other argument types
    // throw ClassCastException.
    return NativeAdContainer.recomposeNativeAdContainer(nativeAd, modifier, callback, slotContent, count, mode, (Composer) composer, (Integer) changed);
  }
}
