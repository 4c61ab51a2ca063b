// Stand-in for Jetpack Compose's FontWeight (not served here): the named type over C, with the same companion.
package androidx.compose.ui.text.font;

public final class FontWeight extends C {
    static final FontWeight NORMAL = new FontWeight(400);
    static final FontWeight MEDIUM = new FontWeight(500);
    static final FontWeight BOLD = new FontWeight(700);

    public static final Companion Companion = new Companion();

    public FontWeight(int weight) {
        super(weight);
    }

    public static final class Companion extends C.Companion {
    }
}
