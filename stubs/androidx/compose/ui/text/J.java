// Stand-in for Jetpack Compose's TextStyle under its obfuscated name J (not served here): only the members this
// SDK calls. o is the font weight, l the font size and s the letter spacing (TextUnits, see x and w).
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.C;
import androidx.compose.ui.text.font.n;

public class J {
    public final long color;
    public final long fontSize;
    public final C fontWeight;
    public final n fontFamily;
    public final long letterSpacing;
    public final long lineHeight;

    public J(long color, long fontSize, C fontWeight, n fontFamily, long letterSpacing, long lineHeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
    }

    public final C o() {
        return fontWeight;
    }

    public final long l() {
        return fontSize;
    }

    public final long s() {
        return letterSpacing;
    }
}
