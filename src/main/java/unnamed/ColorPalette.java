/*
 * Static color constants, each computed once at class load from a numeric literal passed through
 * B0.d, or through B0.b for overlayColor.
 */
package unnamed;

public final class ColorPalette {
  public static final ColorPalette INSTANCE = new ColorPalette();
  
  /**
   * The five initializers here run first, in textual order, before the static block below.
   */
  public static final long blue50 = androidx.compose.ui.graphics.B0.d(4294309365L);
  
  public static final long blue100 = androidx.compose.ui.graphics.B0.d(4292467161L);
  
  public static final long blue200 = androidx.compose.ui.graphics.B0.d(4289967027L);
  
  public static final long blue300 = androidx.compose.ui.graphics.B0.d(4285887861L);
  
  public static final long blue400 = androidx.compose.ui.graphics.B0.d(4282664004L);
  
  public static final long blue700;
  
  public static final long blue800;
  
  public static final long overlayColor;
  
  public static final long shadowColor;
  
  public static final long whiteColor;
  
  static {
    // This block runs after the field initializers above; the first call's result is not assigned
    // to any field.
    androidx.compose.ui.graphics.B0.d(4281874488L);
    blue700 = androidx.compose.ui.graphics.B0.d(4281084972L);
    blue800 = androidx.compose.ui.graphics.B0.d(4280163870L);
    // The only constant built from an int literal through B0.b; every other constant passes a long
    // literal to B0.d.
    overlayColor = androidx.compose.ui.graphics.B0.b(1728053247);
    shadowColor = androidx.compose.ui.graphics.B0.d(3019898879L);
    whiteColor = androidx.compose.ui.graphics.B0.d(4294967295L);
  }
  
  private ColorPalette() {}
}
