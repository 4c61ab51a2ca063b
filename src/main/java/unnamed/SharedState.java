/*
 * Process-wide holder of one AtomicReference, which starts as null; readers must handle null until
 * it is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedState {
  public static final SharedState INSTANCE = new SharedState();
  
  public static final AtomicReference<AdHandle> activeHandle = new AtomicReference<>(null);
  
  private SharedState() {}
}
