// Stand-in for Jetpack Compose's Font(resId, weight, style, loadingStrategy) factory under its obfuscated name s
// (not served here); the last two arguments are the default-argument mask and marker.
package androidx.compose.ui.text.font;

public final class s {
    private s() {
    }

    public static Font b(int resId, C weight, int style, int loadingStrategy, int mask, Object marker) {
        return new Font(resId, weight == null ? C.d.d() : weight, style);
    }
}
