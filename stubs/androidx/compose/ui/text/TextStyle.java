// Stand-in for Jetpack Compose's TextStyle (not served here): only the members this SDK calls. The SDK calls its
// full constructor with the default-argument mask and marker last; the slots it never fills (0, 0L, null) stay
// unused. The font size and letter spacing are TextUnits (see TextUnitKt).
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class TextStyle {
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final long lineHeight;

    public TextStyle(long color, long fontSize, FontWeight fontWeight, Object fontStyle, Object fontSynthesis,
            FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, Object baselineShift,
            Object textGeometricTransform, Object localeList, long background, Object textDecoration, Object shadow,
            Object drawStyle, int textAlign, int textDirection, long lineHeight, Object textIndent,
            Object platformStyle, Object lineHeightStyle, int lineBreak, int hyphens, Object textMotion, int mask,
            Object marker) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
    }

    public final FontWeight getFontWeight() {
        return fontWeight;
    }

    public final long getFontSize() {
        return fontSize;
    }

    public final long getLetterSpacing() {
        return letterSpacing;
    }
}
