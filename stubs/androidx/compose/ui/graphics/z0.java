// Stand-in for Jetpack Compose's Color component getters under their obfuscated name z0 (not served here):
// p alpha, t red, s green, q blue, each 0..1 from a packed color (see B0).
package androidx.compose.ui.graphics;

public final class z0 {
    private z0() {
    }

    private static float part(long color, int shift) {
        return ((color >>> (32 + shift)) & 0xFF) / 255f;
    }

    public static float p(long color) {
        return part(color, 24);
    }

    public static float t(long color) {
        return part(color, 16);
    }

    public static float s(long color) {
        return part(color, 8);
    }

    public static float q(long color) {
        return part(color, 0);
    }
}
