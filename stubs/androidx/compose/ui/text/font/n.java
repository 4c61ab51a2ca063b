// Stand-in for Jetpack Compose's FontFamily under its obfuscated name n (not served here): the fonts it holds.
package androidx.compose.ui.text.font;

import java.util.List;

public final class n {
    public final List<Font> fonts;

    public n(List<Font> fonts) {
        this.fonts = fonts;
    }
}
