/*
 * Immutable value holder pairing a typeface with a font size and a letter spacing, both floats.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontSpec {
  public final Typeface typeface;
  
  public final float fontSize;
  
  public final float letterSpacing;
  
  public FontSpec(Typeface typeface, float fontSize, float letterSpacing) {
    this.typeface = typeface;
    this.fontSize = fontSize;
    this.letterSpacing = letterSpacing;
  }
}
