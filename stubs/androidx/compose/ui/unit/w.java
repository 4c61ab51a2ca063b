// Stand-in for Jetpack Compose's TextUnit value getter under the obfuscated name w (not served here): h gives
// the float value of a TextUnit packed by x.
package androidx.compose.ui.unit;

public final class w {
    private w() {
    }

    public static float h(long textUnit) {
        return Float.intBitsToFloat((int) textUnit);
    }
}
