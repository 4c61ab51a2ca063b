/*
 * Adds the seed to the string's hash, then multiplies; int overflow wraps.
 */
package unnamed;

public abstract class HashCombiner {
  public static int combineHash(String value, int seed, int multiplier) {
    return (value.hashCode() + seed) * multiplier;
  }
}
