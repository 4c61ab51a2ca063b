// Stand-in for Jetpack Compose's sp units under the obfuscated name x (not served here): e (int) and c (double)
// make a TextUnit in sp, packed as type 1 in the upper 32 bits and the float value below; 0 means unspecified.
package androidx.compose.ui.unit;

public final class x {
    private x() {
    }

    public static long c(double value) {
        return (1L << 32) | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }

    public static long e(int value) {
        return c(value);
    }
}
