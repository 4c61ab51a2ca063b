package kotlinx.serialization.json.internal;

public abstract class o {
  /**
   * Formats a long as decimal text, with negative values read as unsigned.
   */
  public static String a(long value) {
    return g.a(value, 10);
  }
}
