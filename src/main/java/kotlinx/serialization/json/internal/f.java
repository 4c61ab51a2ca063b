/*
 * Formats a long as decimal text, with negative values read as unsigned.
 */
package kotlinx.serialization.json.internal;

public abstract class f {
  public static String a(long value) {
    return g.a(value, 10);
  }
}
