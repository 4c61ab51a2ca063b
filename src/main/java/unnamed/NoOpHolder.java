/*
 * Singleton with no state or behaviour beyond its single instance.
 */
package unnamed;

public final class NoOpHolder {
  public static final NoOpHolder INSTANCE = new NoOpHolder();
  
  private NoOpHolder() {}
}
