/*
 * Reads an optional pool-size override from a JVM system property once, at class load, and returns
 * it from a().
 */
package kotlinx.serialization.json.internal;

import kotlin.text.StringsKt;

public abstract class h {
  private static final int POOL_SIZE;

  static {
    Object o;
    // Catching Throwable keeps a failed property read from aborting class initialization.
    try {
      kotlin.v.a companion = kotlin.v.d;
      String string = System.getProperty("kotlinx.serialization.json.pool.size");
      o = kotlin.v.c((string != null) ? StringsKt.toIntOrNull(string) : null);
    } catch (Throwable e) {
      kotlin.v.a companion = kotlin.v.d;
      o = kotlin.v.c(kotlin.w.a(e));
    } 
    Integer size = (Integer)(!kotlin.v.j(o) ? o : null);
    // When no integer is obtained, the size falls back to 2097152; the property value "4096"
    // yields 4096.
    POOL_SIZE = (size != null) ? size.intValue() : 2097152;
  }

  public static final int a() {
    return POOL_SIZE;
  }
}
