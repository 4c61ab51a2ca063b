// Stand-in for Jetpack Compose's resource Font (not served here): a font resource with its weight (made by
// FontKt.Font).
package androidx.compose.ui.text.font;

public final class Font {
    public final int resId;
    public final FontWeight weight;
    public final int style;

    public Font(int resId, FontWeight weight, int style) {
        this.resId = resId;
        this.weight = weight;
        this.style = style;
    }
}
