// Stand-in for Jetpack Compose's TextStyle (not served here): the named type over J. The SDK calls its full
// constructor with the default-argument mask and marker last; the slots it never fills (0, 0L, null) stay unused.
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.n;

public final class TextStyle extends J {
    public TextStyle(long color, long fontSize, FontWeight fontWeight, Object fontStyle, Object fontSynthesis,
            n fontFamily, String fontFeatureSettings, long letterSpacing, Object baselineShift,
            Object textGeometricTransform, Object localeList, long background, Object textDecoration, Object shadow,
            Object drawStyle, int textAlign, int textDirection, long lineHeight, Object textIndent,
            Object platformStyle, Object lineHeightStyle, int lineBreak, int hyphens, Object textMotion, int mask,
            Object marker) {
        super(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight);
    }
}
