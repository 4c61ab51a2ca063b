/*
 * Singleton with no state or behaviour beyond its single instance.
 */
package unnamed;

public final class DefaultInstance {
  public static final DefaultInstance INSTANCE = new DefaultInstance();
  
  private DefaultInstance() {}
}
