/*
 * Decides whether a stored millisecond timestamp is still younger than a maximum age given in
 * hours.
 */
package unnamed;

public final class TimeWindowChecker {
  public static final TimeWindowChecker INSTANCE = new TimeWindowChecker();
  
  public static boolean isWithinHours(long maxAgeHours, long persistedTimestamp) {
    Long product;
    long now = System.currentTimeMillis();
    boolean within = false;
    // A zero or negative window never matches.
    if (maxAgeHours <= 0L)
      return false; 
    try {
      product = Long.valueOf(Math.multiplyExact(maxAgeHours, 3600000L));
    } catch (ArithmeticException arithmeticException) {
      product = null;
    } 
    if (product != null) {
      long maxAgeMs = product.longValue();
      long age = now - persistedTimestamp;
      // Future timestamps make the age negative and fail; for 24 hours the limit is 86400000 ms,
      // and a timestamp one hour old gives true.
      if (0L <= age && age < maxAgeMs)
        within = true; 
    } 
    return within;
  }
  
  private TimeWindowChecker() {}
}
