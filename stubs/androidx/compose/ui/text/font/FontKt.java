// Stand-in for Jetpack Compose's Font(resId, weight, style, loadingStrategy) factory (not served here); the last
// two arguments are the default-argument mask and marker.
package androidx.compose.ui.text.font;

public final class FontKt {
    private FontKt() {
    }

    public static Font Font(int resId, FontWeight weight, int style, int loadingStrategy, int mask, Object marker) {
        return new Font(resId, weight == null ? FontWeight.Companion.getNormal() : weight, style);
    }
}
