// Stand-in for Jetpack Compose's Color factory functions under their obfuscated name B0 (not served here):
// d packs a long ARGB value and b an int ARGB value into a Color's packed long.
package androidx.compose.ui.graphics;

public final class B0 {
    private B0() {
    }

    public static long d(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static long b(int argb) {
        return d(argb);
    }
}
