// Stand-in for Jetpack Compose's FontFamily (not served here): the fonts it holds.
package androidx.compose.ui.text.font;

import java.util.List;

public final class FontFamily {
    public final List<Font> fonts;

    public FontFamily(List<Font> fonts) {
        this.fonts = fonts;
    }
}
