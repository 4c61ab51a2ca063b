/*
 * Static color constants, each computed once at class load from a numeric literal passed through
 * ColorKt.Color.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {
  public static final ColorPalette INSTANCE = new ColorPalette();
  
  /**
   * The five initializers here run first, in textual order, before the static block below.
   */
  public static final long blue50 = ColorKt.Color(4294309365L);
  
  public static final long blue100 = ColorKt.Color(4292467161L);
  
  public static final long blue200 = ColorKt.Color(4289967027L);
  
  public static final long blue300 = ColorKt.Color(4285887861L);
  
  public static final long blue400 = ColorKt.Color(4282664004L);
  
  public static final long blue700;
  
  public static final long blue800;
  
  public static final long overlayColor;
  
  public static final long shadowColor;
  
  public static final long whiteColor;
  
  static {
    // This block runs after the field initializers above; the first call's result is not assigned
    // to any field.
    ColorKt.Color(4281874488L);
    blue700 = ColorKt.Color(4281084972L);
    blue800 = ColorKt.Color(4280163870L);
    // The only constant built from an int literal; every other constant passes a long literal.
    overlayColor = ColorKt.Color(1728053247);
    shadowColor = ColorKt.Color(3019898879L);
    whiteColor = ColorKt.Color(4294967295L);
  }
  
  private ColorPalette() {}
}
