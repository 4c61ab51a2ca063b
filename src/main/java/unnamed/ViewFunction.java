/*
 * Adapts a one-argument function call into NativeAdContainer.attachOmidView, passing the captured
 * owner tracker and the argument cast to View.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFunction implements Function1 {
  public ViewFunction(OmidAdTracker owner) {
    this.owner = owner;
  }
  
  public final OmidAdTracker owner;
  
  @Override
  public final Object invoke(Object view) {
    return NativeAdContainer.attachOmidView(owner, (View) view);
  }
}
