// Stand-in for Jetpack Compose's FontWeight under its obfuscated name C (not served here): l is the weight
// (100..1000); the companion d gives d() normal 400, c() medium 500, e() bold 700.
package androidx.compose.ui.text.font;

public class C {
    public static final Companion d = new Companion();

    private final int weight;

    public C(int weight) {
        this.weight = weight;
    }

    public final int l() {
        return weight;
    }

    public static class Companion {
        public FontWeight c() {
            return FontWeight.MEDIUM;
        }

        public FontWeight d() {
            return FontWeight.NORMAL;
        }

        public FontWeight e() {
            return FontWeight.BOLD;
        }
    }
}
