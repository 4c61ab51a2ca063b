// Stand-in for Jetpack Compose's resource Font (not served here): a font resource with its weight (made by s.b).
package androidx.compose.ui.text.font;

public final class Font {
    public final int resId;
    public final C weight;
    public final int style;

    public Font(int resId, C weight, int style) {
        this.resId = resId;
        this.weight = weight;
        this.style = style;
    }
}
