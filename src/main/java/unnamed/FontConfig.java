/*
 * Builds shared text styling once at class load: a font family of regular, medium and bold
 * resources, and a default style set.
 */
package unnamed;

import io.meltavan.sdk.R;

public abstract class FontConfig {
  /**
   * Each entry pairs a font resource with a value from C.d, passing the same fixed trailing
   * arguments.
   */
  public static final androidx.compose.ui.text.font.n bodyFontFamily = androidx.compose.ui.text.font.o.a(
      androidx.compose.ui.text.font.s.b(R.font.regular, androidx.compose.ui.text.font.C.d.d(), 0, 0, 12, null),
      androidx.compose.ui.text.font.s.b(R.font.medium, androidx.compose.ui.text.font.C.d.c(), 0, 0, 12, null),
      androidx.compose.ui.text.font.s.b(R.font.bold, androidx.compose.ui.text.font.C.d.e(), 0, 0, 12, null));
  
  /**
   * Every style argument is null, so this is the default TextStyleSet that all readers share.
   */
  public static final SdkTypography defaultTextStyle = new SdkTypography();
}
