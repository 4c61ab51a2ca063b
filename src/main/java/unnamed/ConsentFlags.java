/*
 * Holds two volatile Boolean flags shared across threads; each is null until something assigns it.
 */
package unnamed;

public final class ConsentFlags {
  public static volatile Boolean enabledFlag;
  
  public static volatile Boolean overrideFlag;
  
  private ConsentFlags() {}
}
