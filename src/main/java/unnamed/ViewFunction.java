/*
 * Adapts a one-argument function call into OmidAdTracker.attachOmidView on the captured owner
 * tracker, passing the argument cast to View.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewFunction implements Function1 {
  public ViewFunction(OmidAdTracker owner) {
    this.owner = owner;
  }
  
  public final OmidAdTracker owner;
  
  @Override
  public final Object invoke(Object view) {
    owner.attachOmidView((View) view);
    return Unit.INSTANCE;
  }
}
