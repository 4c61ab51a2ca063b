/*
 * Builds shared text styling once at class load: a font family of regular, medium and bold
 * resources, and a default style set.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;

import io.meltavan.sdk.R;

public abstract class FontConfig {
  /**
   * Each entry pairs a font resource with a weight from FontWeight.Companion, passing the same fixed trailing
   * arguments.
   */
  public static final FontFamily bodyFontFamily = FontFamilyKt.FontFamily(
      FontKt.Font(R.font.regular, FontWeight.Companion.getNormal(), 0, 0, 12, null),
      FontKt.Font(R.font.medium, FontWeight.Companion.getMedium(), 0, 0, 12, null),
      FontKt.Font(R.font.bold, FontWeight.Companion.getBold(), 0, 0, 12, null));
  
  /**
   * Every style argument is null, so this is the default SdkTypography that all readers share.
   */
  public static final SdkTypography defaultTypography = new SdkTypography();
}
